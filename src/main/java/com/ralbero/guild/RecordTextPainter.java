/*
 * Paints one pending record row: only the subtext, in orange with fontSize22, right-aligned inside
 * a rect that starts 20 px right and 10 px down and is w − 10 wide. The main text is not drawn.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class RecordTextPainter implements TextFieldPainter {
	final GuildPanel owner;

	RecordTextPainter(GuildPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintTextField(Renderer g, Texture image, Cursor text, int si, Cursor subtext, int sb, Cursor fixedText, int mi, int x, int y, int w, int h, Alignment align, boolean selected) {
		g.setFont(GameResources.fontSize22);

		g.drawTextInRect(0XF08905, subtext, Rect.obtainAt(x + 20, y + 10, w - 10, h), Alignment.RIGHT);
	}
}
