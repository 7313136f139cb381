/*
 * Draws panel.camp1PlayerText in 0xb32255 and the 24-size font. side is fixed to 1, so the
 * camp2PlayerText branch is not taken.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class TeamNameRenderer implements ItemPainter {
	private final byte side;
	final CampBattlePanel panel;

	TeamNameRenderer(CampBattlePanel panel) {
		this.panel = panel;
		this.side = (byte)1;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		// The two x += 5 steps add up to 10px, twice SideNameRenderer's inset. The text is drawn
		// 14px down.
		x += 5;
		if(this.side == 1) {
			Cursor playerText = panel.camp1PlayerText;
			x += 5;
			gc.drawString(0xb32255, playerText, x, y + 14);
		} else {
			Cursor playerText = panel.camp2PlayerText;
			x += 5;
			gc.drawString(0x064754, playerText, x, y + 14);
		}

        gc.setFont(oldFont);
	}
}
