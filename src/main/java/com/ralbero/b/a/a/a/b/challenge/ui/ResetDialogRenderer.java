/*
 * Paints the reset dialog's text field as two lines. paramCursor2 is drawn in white in the 24
 * size. paramCursor1, if it has text, is drawn below it in the 20 size.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ResetDialogRenderer implements TextFieldPainter {
	final ResetDialog owner;
	ResetDialogRenderer(ResetDialog resetdialog) {
		this.owner = resetdialog;
	}
	@Override
	public final void paintTextField(Renderer paramRenderer, Texture paramTexture,
			Cursor paramCursor1, int paramInt1, Cursor paramCursor2,
			int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4,
			int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment,
			boolean paramBoolean) {
		paramRenderer.setFont(GameResources.fontSize24);
		// x centers the measured text in width paramInt6, starting from paramInt4. For example, a
		// width of 600 and text 400 px wide give paramInt4 + 100. The rect is 40 px narrower than
		// the field.
		paramRenderer.drawTextInRect(0xFFFFFF,
				paramCursor2,
				Rect.obtainAt(
						(paramInt6 - paramRenderer.getFont().measureText(
								paramCursor2.toString())) / 2 + paramInt4,
						paramInt5 + 10, -40 + paramInt6, paramInt7),
				Alignment.LEFT);

		// The second line starts one line height plus 20 px lower.
		paramInt5 += paramRenderer.getFont().getLineHeight() + 20;

		// The second line is skipped when paramCursor1 is empty. It is centered using the smaller
		// font's measurement.
		if (paramCursor1.getText().length() > 0) {
			paramRenderer.setFont(GameResources.fontSize20);
			paramRenderer.drawText(0x05803B, paramCursor1, paramInt4
					+ (paramInt6 - paramRenderer.getFont().measureText(
							paramCursor1.toString())) / 2, paramInt5);
		}
	}

}
