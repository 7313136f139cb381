/*
 * Shows an image that drifts toward a destination point while its scale grows toward a target
 * percentage, then holds for a set time before ending. The setters must run before the first
 * render, because the texture is loaded from imagePath and the FrictionCurve is built from
 * targetValue - currentValue on the first render only. Each render draws the image, steps position
 * and scale, and ends the action once scale has reached its target and the hold time has passed.
 * Input handlers return false, and reset disposes the texture.
 */
package com.ralbero.scripting;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrictionCurve;

public final class FloatingImageAction extends ScreenEffect {
	private int currentX; // Current screen X coordinate
	private int currentY; // Current screen Y coordinate
	private String imagePath; // Image path to load
	private Texture image; // Drawn texture
	private int frameIndex = 0; // Animation step index
	private long startTime;

	// Target animation data
	private int targetX; // Destination X
	private int targetY; // Destination Y
	private int holdMillis = 5000; // Hold duration in millis
	private int currentValue = 0; // Current scale %
	private int targetValue = 0; // Target scale %

	public FloatingImageAction() {
		super.setMode((byte) 2);
	}

	// Initializes floating image progress and hold times
	public final void setProgress(int current, int target, int hold) {
		currentValue = current;
		targetValue = target;
		holdMillis = hold;
	}

	public final void setMoveTarget(int originX, int originY, int destX, int destY) {
		currentX = originX;
		currentY = originY;
		targetX = destX;
		targetY = destY;
	}

	FrictionCurve animator;

	// Renders floating image movement. Animates coordinate transition and scale.
	@Override
	final void render(Renderer renderer) {
		if (image == null) {
			image = DefaultPlatform.getDefault().loadTexture(imagePath);
		}

		if (animator == null)
			animator = new FrictionCurve(targetValue - currentValue, 45);
		// Scale is a percentage: a 200x100 image at 50 draws as 100x50, and drawX/drawY then put
		// its top-left at currentX-50, currentY-25 so the image is centred on the current point.
		int renderW = (image.getWidth() * currentValue) / 100;
		int renderH = (image.getHeight() * currentValue) / 100;

		int drawX = currentX - renderW / 2;
		int drawY = currentY - renderH / 2;

		renderer.drawImage(image, drawX, drawY, renderW, renderH, 0, 0, image.getWidth(), image.getHeight());

		byte moving = 0;

		// Position moves at most one pixel per axis per render, so motion is diagonal until one
		// axis matches. Position never affects when the action ends.
		if ((currentX == targetX) && (currentY == targetY)) {
		} else {
			if (currentX < targetX) {
				currentX++;
			} else {
				if (currentX > targetX)
					currentX--;
			}

			if (currentY < targetY) {
				currentY++;
			} else {
				if (currentY > targetY)
					currentY--;
			}
		}

		if (currentValue < targetValue) {
			moving = 1;
			currentValue += animator.forward(frameIndex++);
		} else {
			if (currentValue == targetValue) {
				if (startTime == 0) {
					startTime = System.currentTimeMillis();
				}

				// With the default holdMillis of 5000, the action ends on the first render more
				// than 5000 ms after scale first matched the target.
				if ((System.currentTimeMillis() - startTime) <= holdMillis)
					moving = 1;
			} else {
				// Scale overshot the target: clamp it back and start the hold timer.
				moving = 1;
				currentValue = targetValue;

				if (startTime == 0)
					startTime = System.currentTimeMillis();
			}
		}

		if (moving == 0)
			super.getTarget().onActionEnded(this);
	}

	public final void setImagePath(String path) {
		imagePath = path;
	}

	@Override
	final boolean onKeyPressed(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerPressed(int px, int py) {
		return false;
	}

	@Override
	final boolean onKeyReleased(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		return false;
	}

	// Disposes the loaded texture
	@Override
	final void reset() {
		if (image != null) {
			image.dispose();
		}
	}

	@Override
	final boolean onPointerDragged(int px, int py) {
		return false;
	}

	@Override
	final boolean onPointerMoved(int px, int py) {
		return false;
	}
}
