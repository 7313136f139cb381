/*
 * Paints the confirm dialog's checkbox label in the dialog's font, with colour value 16777215
 * (0xFFFFFF), at the field's left edge and 12 pixels down.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ReminderRenderer implements TextFieldPainter {
	final RefineConfirmDialog owner;
	private final Font textFont;
	ReminderRenderer(RefineConfirmDialog owner, Font textFont) {
		this.owner = owner;
		this.textFont = textFont;
	}

	@Override
	public final void paintTextField(Renderer renderer, Texture texture, Cursor cursor, int cursorIndex, Cursor textCursor, int textIndex, Cursor extraCursor, int extraIndex, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		renderer.setFont(this.textFont);
		// The label is drawn at x as given, with no measuring, unlike the message painter, which
		// centres its text from the measured width.
		renderer.drawText(16777215, textCursor, x, y + 12);
	}
}
