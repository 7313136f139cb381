/*
 * Paints the money reward cell: the window's money icon, with the stage's defense bonus text in
 * the 22-size font, offset 55 pixels right and 7 down from the cell's top-left corner.
 */
package com.ralbero.autofight;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class MoneyRewardPainter implements ItemPainter {

	final SweepWindow window;

	MoneyRewardPainter(SweepWindow painterRef)
	{
		window = painterRef;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container ctx)
	{
		g.drawTexture(window.moneyIcon, x, y);
		// Saving the current font and restoring it after drawing keeps the 22-size font from
		// leaking into later painters.
		Font origFont = g.getFont();
		g.setFont(GameResources.fontSize22);
		g.drawText(0xffbc5c, window.stageData.getDefenseBonusText(), x + 55, y + 7);
		g.setFont(origFont);
	}
}
