/*
 * Draws an icon and the value as digit images while FloatText's default mode fades, holds and
 * lifts it. draw returns true on every frame, so only the base class's fade-out triggers removal
 * and dispose.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class PowerFloat extends FloatText {
	private Texture iconImage;
	private Texture numberImage;
	private String text;

	public PowerFloat(final int v) {
		text = String.valueOf(v);
		iconImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_power.png");

		numberImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_number.png");
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// Digits get an estimated 50 pixels each; half of the scaled icon-plus-digits width is
		// taken off x to centre the pair.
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
