/*
 * Draws a texture scaled by a percentage and centered on a stored point, then moves that point up
 * by the scroll speed on every call. Once the sprite has risen far enough above the top, it wraps
 * back to just below the bottom of the screen.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class FloatingSprite {
	private int centerX;
	private int centerY;
	private int scalePercent;

	public FloatingSprite(int centerX, int centerY, int scalePercent) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.scalePercent = scalePercent;
	}

	public final void drawAndScroll(Renderer renderer, Texture texture, int scrollSpeed, int offsetY) {
		// Integer math truncates: a 64-pixel-wide texture at scalePercent 150 draws 96 wide, and a
		// small percentage can round the size down to 0.
		int width = texture.getWidth() * this.scalePercent / 100;
		int height = texture.getHeight() * this.scalePercent / 100;
		renderer.drawTexture(texture, this.centerX - width / 2, this.centerY - height / 2, width, height, 0, 0, texture.getWidth(), texture.getHeight());

		this.centerY -= scrollSpeed;
		// The wrap triggers once the center is more than height + offsetY above the top; the
		// sprite restarts 50 pixels below the screen height.
		if (this.centerY < -height - offsetY)
			this.centerY = (DefaultPlatform.getDefault().getScreenHeight() + 50);
	}
}
