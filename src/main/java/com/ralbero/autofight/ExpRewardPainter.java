/*
 * Paints the experience reward cell: the window's exp icon, with the stage's attack bonus text in
 * the 22-size font, offset 95 pixels right and 7 down from the cell's top-left corner.
 */
package com.ralbero.autofight;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class ExpRewardPainter implements ItemPainter {

	final SweepWindow window;

	ExpRewardPainter(SweepWindow painterRef)
	{
		window = painterRef;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container ctx)
	{
		g.drawTexture(window.expIcon, x, y);
		// The renderer's font is saved and then restored so that later painters on the same
		// renderer keep their own font.
		Font origFont = g.getFont();
		g.setFont(GameResources.fontSize22);
		g.drawText(0x5cff60, window.stageData.getAttackBonusText(), x + 95, y + 7);
		g.setFont(origFont);
	}
}
