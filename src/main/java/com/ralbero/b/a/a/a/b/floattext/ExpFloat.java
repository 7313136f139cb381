/*
 * Draws an icon followed by the value as digit images, in FloatText's default animated mode. draw
 * always returns true, so the base fade-in, hold and rising fade-out decide when FloatTextManager
 * removes and disposes it.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class ExpFloat extends FloatText {
	private Texture iconImage;
	private Texture numberImage;
	private String text;

	public ExpFloat(final int v) {
		text = String.valueOf(v);
		iconImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_exp.png");

		numberImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_number.png");
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// Centres the icon plus 50 pixels per digit on x at the given scale; the digits start
		// right after the scaled icon.
		final int px = x - (this.iconImage.getWidth() + text.length() * 50)
				* scale / 100 / 2;
		final int py = y - this.iconImage.getHeight() / 2;
		final int w = this.iconImage.getWidth() * scale / 100;
		final int h = this.iconImage.getHeight() * scale / 100;

		renderer.drawImage(this.iconImage,
				px, py,
				w, h,
				0, 0,
				this.iconImage.getWidth(),
				this.iconImage.getHeight());
		ImageDrawUtil.drawDigitsScaled(renderer,
				text,
				px + w, py,
				numberImage, 31, scale);

		return true;
	}

	@Override
	public final void dispose() {
		iconImage.dispose();
		iconImage = null;
		numberImage.dispose();
		numberImage = null;
	}
}
