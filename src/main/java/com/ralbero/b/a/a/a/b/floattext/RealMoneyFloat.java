/*
 * Since setFixedMode is never called, FloatText's animated mode scales and fades this popup. draw
 * always returns true, so the end of the base fade-out is what makes FloatTextManager remove it
 * and call dispose.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * Draws an icon followed by the value v. Its dispose releases the icon and digit textures.
 */
public final class RealMoneyFloat extends FloatText {
	private Texture iconImage;
	private Texture numberImage;
	private String text;

	public RealMoneyFloat(final int v) {
		text = String.valueOf(v);
		iconImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_realmoney.png");

		numberImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_number.png");
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// Centres icon and digits on x by estimating 50 pixels per digit; e.g. a 100-wide icon,
		// text "1000" and scale 50 give (100+200)*50/100/2 = 75.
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
