/*
 * Paints a labelled single-line text field whose body is 50 px tall, centred vertically in the
 * given height. The label is drawn first, then a 9-patch field after it, then the text, or the
 * hint when the text is empty, with an optional icon. LEFT alignment clips to the field and draws
 * the icon and text from its left edge. RIGHT alignment right-aligns them against the far edge.
 * Any other alignment draws only the label and field. A focused field also gets a vertical line
 * near the field's left edge.
 */
package com.ralbero.e.render.skin;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class TextFieldPainter implements com.ralbero.e.render.TextFieldPainter {
	static TextFieldPainter instance;

	public static TextFieldPainter getInstance() {
		if (instance == null)
			instance = new TextFieldPainter();

		return instance;
	}

	/**
	 * Used in place of a null label, so the label can still be measured and drawn.
	 */
	private Cursor emptyHint = DefaultPlatform.getDefault().createText("");

	private TextFieldPainter() {

	}

	@Override
	public final void paintTextField(Renderer renderer, Texture icon, Cursor label, int labelColor,

			Cursor text, int textColor, Cursor hint, int hintColor,

			int x, int y, int width, int height, Alignment align, boolean isFocus) {
		if (label == null)
			label = emptyHint;

		int ox = x;
		int oy = y;

		// draw label.
		y = (height - 50) / 2 + oy;
		renderer.drawText(label, labelColor, 257, x, FrameRenderer.centerTextY(renderer, y, 50), Alignment.LEFT);

		// The field starts after the label's measured width plus a 3 px gap, and it is narrowed by
		// the same amount.
		int labelWidth = renderer.getFont().measureText(label.toString()) + 3;

		// draw bg.
		x = x + labelWidth;
		int fieldX = x;
		CachedItem textbox = ExpiringCache.getInstance().get((byte) 13, width - labelWidth, 50, "/quiimgs/textfield.9.png");
		renderer.drawImage(textbox, x, y, width - labelWidth, 50, false);

		// draw text && draw icon.
		if (align == Alignment.LEFT) {
			x = x + 3;
			renderer.saveClip();
			// Clipping keeps long text inside the field. The clip width leaves out the 3 px left
			// padding, and the clip is restored after drawing.
			renderer.setClip(x, y, width - labelWidth - 3, 50);

			if (icon != null) {
				renderer.drawImage(icon, x, y + (50 - icon.getHeight()) / 2);
				x = x + icon.getWidth();
				width = width - icon.getWidth();
			}
			int textY = FrameRenderer.centerTextY(renderer, y, 50);
			if (text != null && text.getText().length() > 0) {
				renderer.drawText(textColor, text, x, textY);
			} else if (hint != null && hint.getText().length() > 0) {
				// hidden hint if has text.
				renderer.drawText(hintColor, hint, x, textY);
			}

			renderer.restoreClip();

		} else if (align == Alignment.RIGHT) {
			// Right alignment works from the original x, 2 px in from the right edge. It moves
			// left past the icon, and the text is then drawn so it ends at that point.
			x = ox + width - 2;
			if (icon != null) {
				x = x - icon.getWidth();
				renderer.drawImage(icon, x, y + (50 - icon.getHeight()) / 2);
				width = width - icon.getWidth();
			}

			Rect bound = Rect.obtainAt(x, FrameRenderer.centerTextY(renderer, y, 50), width, 50);
			if (text != null && text.getText().length() > 0) {
				int w = renderer.getFont().measureText(text.toString());
				renderer.drawText(textColor, text, x - w, FrameRenderer.centerTextY(renderer, y, 50));
			} else if (hint != null && hint.getText().length() > 0) {
				int w = renderer.getFont().measureText(hint.toString());
				renderer.drawText(hintColor, hint, x - w, FrameRenderer.centerTextY(renderer, y, 50));
			}

			bound.recycle();
		}

		// draw focus.
		if (isFocus) {
			// The focus line uses the field's left edge, saved before the padding and icon shifted
			// x.
			renderer.drawLine(0xFFFFFF, fieldX + 3, y, fieldX + 3, y + 50);
		}
	}
}
