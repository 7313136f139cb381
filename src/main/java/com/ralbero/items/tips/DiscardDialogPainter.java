/*
 * Text painter for the discard dialog's body field. It applies the dialog's font and draws only
 * the message cursor in white, ignoring the texture, title, hint, alignment and paint_text
 * arguments.
 */
package com.ralbero.items.tips;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class DiscardDialogPainter implements TextFieldPainter
{
    final DiscardConfirmDialog owner;
	private final Font font;

	DiscardDialogPainter(DiscardConfirmDialog dialog,
			Font f)
    {
        owner = dialog;
        this.font = f;
    }

    @Override
	public final void paintTextField(Renderer g, Texture texture, Cursor title,
            int dlg_x, Cursor message, int text_x, Cursor hint, int hint_y, int x, int y, int width,
            int height, Alignment alignment, boolean paint_text)
    {
        g.setFont(font);
        // Text is drawn 5 px right of and 30 px below the field's x, y.
        g.drawText(0xFFFFFF, message, x + 5, y + 30);
    }
}
