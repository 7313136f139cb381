/*
 * Font that measures text with one static Paint shared by all instances, set once to bold
 * sans-serif. Each measurement first applies this font's size, since another instance may have
 * changed it.
 */
package com.ralbero.platform.a;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;

/** Android font implementation that measures text metrics with a shared Paint */
public final class TextMetrics extends Font {
	public static final Paint paint;
	public static final Font font = DefaultPlatform.getDefault().getDefaultFont();

	static {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		paint.setTextSize(font.getSize());

		Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint.setTypeface(tf);
		paint.setStrokeWidth(4.0f);
		
		paint.setTextAlign(Paint.Align.LEFT);
	}

	public TextMetrics(String name, int style, int size) {
		super(name, style, size);
	}

	@Override
	public final int measureText(String str) {
		if (str == null || str.length() == 0) return 0;
		
		paint.setTextSize(getSize());
		return (int)paint.measureText(str);
	}

	@Override
	public final int measureWrapped(String str, int width) {
		int height = 0;
		int lineHeight = getLineHeight();
		// Blank lines count one line height; other lines need ceil(w / width) lines, so width must
		// be positive. Example: w 250 with width 100 gives 3 lines.
		String[] lines = str.split("<br>");
		for (int i = 0; i < lines.length; i++) {
			String trimedLn = lines[i].replaceAll("<(.[^>]*)>", "");
			if (trimedLn.trim().length() == 0) {
				height += lineHeight;
			} else {
				int w = measureText(trimedLn);
				height += (w / width + (w % width == 0 ? 0 : 1)) * lineHeight;
			}
		}
		
		return height + getLineHeight() / 2;
	}

	@Override
	public final int getLineHeight() {
		paint.setTextSize(getSize());
		// ascent is negative, so -ascent + descent is the full height, then truncated: ascent
		// -15.2 and descent 4.1 give 19.
		return (int)(-paint.ascent() + paint.descent());
	}
}
