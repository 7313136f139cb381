/*
 * Draws an icon and then the value as digit images. It never calls setFixedMode, so the animated
 * FloatText mode applies. draw always returns true, so the base fade ends it and the manager then
 * calls dispose.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class GameMoneyFloat extends FloatText {
	private Texture iconImage;
	private Texture numberImage;
	private String text;

	public GameMoneyFloat(final int v) {
		text = String.valueOf(v);
		iconImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_gamemoney.png");

		numberImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_number.png");
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// Half the estimated width, icon plus 50 per digit at the given scale, is subtracted from
		// x so that both parts centre on x.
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
