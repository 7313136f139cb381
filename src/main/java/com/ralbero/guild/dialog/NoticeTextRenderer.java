/*
 * Paints the notice field as the dialog's background6 texture at its natural size, with the text
 * in white at fontSize24, right-aligned in a rectangle starting 10 right and 18 down, with its
 * width reduced by 10.
 */
package com.ralbero.guild.dialog;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class NoticeTextRenderer implements TextFieldPainter {

	final AnnouncementDialog owner;

	NoticeTextRenderer(AnnouncementDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void paintTextField(Renderer g, Texture icon,
			Cursor caption, int captionArg, Cursor text, int textArg,
			Cursor extra, int extraArg, int x, int y, int width, int height,
			Alignment align, boolean selected) {
		g.drawTexture(owner.background6, x, y);
		g.setFont(GameResources.fontSize24);
		g.drawTextInRect(0xffffff, text, Rect.obtainAt(x + 10, y + 18,
				width - 10, height), Alignment.RIGHT);
	}
}
