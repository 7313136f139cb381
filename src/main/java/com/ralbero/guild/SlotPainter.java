/*
 * Draws text and subtext on one row in the same orange with fontSize30, inset 12 px across and 25
 * px down. The subtext starts 35 px after the text's width, which is measured in this font after
 * setFont.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class SlotPainter implements TextFieldPainter {
	final GuildBuildingScreen owner;

	SlotPainter(GuildBuildingScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void paintTextField(Renderer g, Texture image, Cursor text, int si, Cursor subtext, int sb, Cursor fixedText, int mi, int x, int y, int w, int h, Alignment align, boolean selected) {
		g.setFont(GameResources.fontSize30);

		x += 12;
		y += 25;

		g.drawText(0XEA6200, text, x, y);
		g.drawText(0XEA6200, subtext, x + (g.getFont().measureText(text.toString()) + 25 + 10), y);
	}
}
