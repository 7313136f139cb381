/*
 * Paints a building-screen text field in white with fontSize24. The subtext goes on the first
 * left-aligned line, 10 px below the top, and the main text one line height further down, 15 px
 * narrower. The image, alignment and selection state are ignored.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class LabelPainter implements TextFieldPainter {
	final GuildBuildingScreen owner;

	LabelPainter(GuildBuildingScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void paintTextField(Renderer g, Texture image, Cursor text, int si, Cursor subtext, int sb, Cursor fixedText, int mi, int x, int y, int w, int h, Alignment align, boolean selected) {
		g.setFont(GameResources.fontSize24);

		g.drawText(0XFFFFFF, subtext, x, y + 10, w, Alignment.LEFT);
		g.drawText(0XFFFFFF, text, x, y + 10 + g.getFont().getLineHeight(), w - 15, Alignment.LEFT);
	}
}
