package com.ralbero.platform.impl.gl.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;

/**
 * Draws text onto a canvas wrapped to a rectangle's width, the way TextMetrics.measureWrapped
 * measures it: "<br>" breaks a line, other tags are stripped, and every line is lineHeight high.
 */
public final class TextWrapper {

	private TextWrapper() {
	}

	/**
	 * Lines start at rect.top and break where the next character would pass rect.width. Returns
	 * the y below the last line, so a rect.top of half a line gives measureWrapped's height.
	 */
	public static int drawWrapped(Canvas canvas, Paint paint, int lineHeight, String text, Rect rect,
			Alignment align) {
		int y = rect.top;
		if (text == null) {
			return y;
		}
		int baseline = lineHeight - (int) paint.descent();
		String[] lines = text.split("<br>");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].replaceAll("<(.[^>]*)>", "");
			if (line.trim().length() == 0) {
				y += lineHeight;
				continue;
			}
			int start = 0;
			while (start < line.length()) {
				int count = paint.breakText(line, start, line.length(), true, rect.width, null);
				if (count <= 0) {
					count = 1;
				}
				String part = line.substring(start, start + count);
				float x = rect.left;
				if (align == Alignment.CENTER) {
					x += (rect.width - paint.measureText(part)) / 2;
				} else if (align == Alignment.RIGHT) {
					x += rect.width - paint.measureText(part);
				}
				canvas.drawText(part, x, y + baseline, paint);
				y += lineHeight;
				start += count;
			}
		}
		return y;
	}
}
