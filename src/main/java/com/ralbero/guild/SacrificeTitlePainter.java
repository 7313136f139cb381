/*
 * Draws the remaining-count line: the field's text in white, then its subtext in orange 5 px after
 * the text's measured width, both 5 px below the field top. The font is set first because
 * measureText depends on it.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class SacrificeTitlePainter implements TextFieldPainter {
	final GuildPanel owner;

	SacrificeTitlePainter(GuildPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintTextField(Renderer g, Texture image, Cursor text, int si, Cursor subtext, int sb, Cursor fixedText, int mi, int x, int y, int w, int h, Alignment align, boolean selected) {
		g.setFont(GameResources.fontSize26);
		y += 5;
		g.drawText(0XFFFFFF, text, x, y);
		g.drawText(0XCE7807, subtext, x + 5 + g.getFont().measureText(text.toString()), y);
	}
}
