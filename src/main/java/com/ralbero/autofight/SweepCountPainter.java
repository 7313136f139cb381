/*
 * Paints the sweep-card row: the label text 10 pixels in from the left, a 40x40 loop-book icon
 * right after it, then a colon and the player's current sweep card count. All the text shares one
 * vertically centred position.
 */
package com.ralbero.autofight;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class SweepCountPainter implements ItemPainter
{

	final SweepWindow window;

	SweepCountPainter(SweepWindow painterRef)
	{
		window = painterRef;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container ctx)
	{
		Font originFont = g.getFont();
		g.setFont(GameResources.fontSize22);
		int cPY = FrameRenderer.centerTextY(g, y, h);
		int cPX = x+10;
		g.drawText(0xffffff, ResourceCache.getInstance().loadPage("扫荡卡"), cPX, cPY);
		// The icon starts 5 pixels after the measured label width, and the count text starts right
		// after the icon's 40 pixels.
		int cPStartX = (g.getFont().measureText("扫荡卡") + 5);
		// Example: a line height of 22 gives (11-40)/2 = -14 with integer division, raising the icon
		// above the baseline.
		g.drawTextureRegion(window.loopBookIcon, cPX+cPStartX, cPY + ((g.getFont().getLineHeight()/2-40)/2), 40, 40, 0, 0, window.loopBookIcon.getWidth(), window.loopBookIcon.getHeight());
		// The card count is read on every paint, so the row stays current without the window being
		// rebuilt.
		g.drawText(0xffffff, ResourceCache.getInstance().loadPage("："+GameManager.getInstance().getPlayerStats().getSweepCardCount()), cPX+cPStartX+40, cPY);
		g.setFont(originFont);
	}
}
