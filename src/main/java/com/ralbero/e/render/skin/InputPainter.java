/*
 * Paints a text box as a 9-patch input background stretched to the box. When the label has text,
 * it is then drawn left-aligned in the small frame font inside an inset region. The renderer's
 * font is swapped only for the label and then restored, so the caller's font is unchanged
 * afterwards.
 */
package com.ralbero.e.render.skin;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.TextBoxPainter;

public final class InputPainter implements TextBoxPainter {
	private static InputPainter instance;

	public static InputPainter getInstance() {
		if (instance == null) {
			instance = new InputPainter();
		}

		return instance;
	}

	private InputPainter() {

	}

	@Override
	public final void paintTextBox(Renderer renderer, int labelColor, Cursor label, int x, int y, int width, int height, boolean disabled) {
		CachedItem inputBg = ExpiringCache.getInstance().get((byte) 14, width, height, "/quiimgs/input.9.png");
		renderer.drawImage(inputBg, x, y, width, height, !disabled);

		// Insets by 3 px on the left and right and 4 px on the top and bottom. For example, a
		// 100x30 box gives a 94x22 region at (x + 3, y + 4).
		Rect bound = Rect.obtainAt(x + 3, y + 4, width - 6, height - 8);

		// paint label.
		if (label != null && label.getText().length() > 0) {
			Font font = renderer.getFont();
			// The label always uses the small font, whatever font the caller had set.
			renderer.setFont(FrameRenderer.smallFont);
			renderer.drawTextInRegion(labelColor, label, bound, Alignment.LEFT);
			renderer.setFont(font);
		}
	}
}
