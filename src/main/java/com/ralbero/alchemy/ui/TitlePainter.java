/*
 * Text painter for the progress percentage label in AlchemyScreen.showProgress. It draws only the
 * field's main text, in color 16777215 and 5 pixels lower, with a size-27 font created on every
 * paint; the image, sub-texts and alignment are not used.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class TitlePainter implements TextFieldPainter {
	final AlchemyScreen screen;

	TitlePainter(AlchemyScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void paintTextField(Renderer g, Texture image, Cursor text, int textColor, Cursor subText,
			int subTextColor, Cursor extraText, int extraTextColor, int x, int y, int width, int height,
			Alignment alignment, boolean focused) {
		g.setFont(DefaultPlatform.getDefault().createFont("黑体", 0, 27));
		g.drawText(16777215, text, x, y + 5);
	}
}
