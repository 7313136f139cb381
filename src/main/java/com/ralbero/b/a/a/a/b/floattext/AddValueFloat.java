/*
 * Draws an icon and a number at a quarter of the screen height, shifted right by 10 plus the given
 * offset. The constructor loads both textures and switches to fixed mode, so FloatText.update
 * calls draw every frame and drops the float once draw returns false; draw ignores the passed
 * scale and y and runs its own shrink, hold and fade.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class AddValueFloat extends FloatText {
	private Texture iconImage;
	private Texture numberImage;
	private String text;
	/**
	 * Starts at 200 and drops 20 per frame, so it reaches 100 after five frames.
	 */
	private int scalePercent = 200;
	private float alpha2 = 0.9f;
	/**
	 * Zero means the hold has not begun; it is set on the first frame at 100%.
	 */
	private long holdStartTime = 0;
	private int offset = 0;

	public AddValueFloat(final int v, final int offset) {
		text = String.valueOf(v);
		this.offset = offset;
		iconImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_cybo_add.png");

		numberImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/spainter/screenword_number.png");
		setFixedMode();
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		final int out$x = x + (10 + offset);
		final int out$y = DefaultPlatform.getDefault().getScreenHeight() / 4;

		// shrinks from 200% to 100%, holds, then fades out
		boolean showing = true;
		if (scalePercent > 100) {
			scalePercent -= 20;
		}
		if (scalePercent < 100) {
			scalePercent = 100;
		} else if (scalePercent == 100) {
			if (holdStartTime == 0) {
				holdStartTime = System.currentTimeMillis();
			}
			// After 800 ms at 100% the alpha falls by 0.1 per frame; once it is at or below 0.1 it
			// is clamped and draw returns false.
			if ((System.currentTimeMillis() - holdStartTime) > 800) {
				alpha2 = alpha2 - 0.1f;
				if (alpha2 <= 0.1f) {
					alpha2 = 0.1f;
					showing = false;
				}
			}
		}

		final int out$w = this.iconImage.getWidth();
		// Centres the icon plus 50 pixels per character on out$x; e.g. a 100-wide icon, text "25"
		// and 200% give (100+100)*200/100/2 = 200, so px = out$x - 200.
		final int px = out$x - (out$w + text.length() * 50) * scalePercent / 100 / 2;
		final int py = out$y - this.iconImage.getHeight() / 2;
		final int w = this.iconImage.getWidth() * scalePercent / 100;
		final int h = this.iconImage.getHeight() * scalePercent / 100;
		renderer.setAlpha(alpha2);
		renderer.drawImage(this.iconImage,
				px, py,
				w, h,
				0, 0,
				this.iconImage.getWidth(),
				this.iconImage.getHeight());
		ImageDrawUtil.drawDigitsScaled(renderer,
				text,
				px + w, py,
				numberImage, 31, scalePercent);
		renderer.resetAlpha();
		return showing;
	}

	@Override
	public final void dispose() {
		iconImage.dispose();
		iconImage = null;
		numberImage.dispose();
		numberImage = null;
	}
}
