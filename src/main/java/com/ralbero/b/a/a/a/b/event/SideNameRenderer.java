/*
 * Draws panel.camp2PlayerText in 0x064754 and the 24-size font, 5px right of and 14px below the
 * cell corner.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SideNameRenderer implements ItemPainter {
	private final byte side;
	final CampBattlePanel panel;

	SideNameRenderer(CampBattlePanel panel) {
		this.panel = panel;
		this.side = (byte)2;
	}

	@Override
	public final void paintItem(Renderer gc, int x, int y, int width, int height, boolean selected, Container container) {
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		// side is set to 2 in the constructor, so the camp1PlayerText branch is not taken.
		if(this.side == 1) {
			gc.drawString(0xb32255, panel.camp1PlayerText, x + 5, y + 14);
		} else {
			gc.drawString(0x064754, panel.camp2PlayerText, x + 5, y + 14);
		}

		gc.setFont(oldFont);
	}
}
