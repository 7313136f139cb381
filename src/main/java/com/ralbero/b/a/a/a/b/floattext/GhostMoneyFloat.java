/*
 * Draws an icon followed by digit images of the value in the default animated mode. Because draw
 * never returns false, FloatText's fade-out alone decides when the manager removes and disposes
 * it.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class GhostMoneyFloat extends FloatText {
	private Texture iconImage;
	private Texture numberImage;
	private String text;

	public GhostMoneyFloat(final int v) {
		text = String.valueOf(v);
		iconImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_ghostmoney.png");

		numberImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_number.png");
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// Centring counts the icon width plus 50 per digit; e.g. a 100-wide icon, three digits and
		// scale 100 put px at x - 125.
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
