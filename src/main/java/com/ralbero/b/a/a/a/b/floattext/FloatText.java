/*
 * Base for popups that FloatTextManager updates every frame. In the default mode, update rises
 * while a delay is pending. It wraps draw in an alpha that fades in as scale grows, holds a
 * second, then fades out while rising, and returns false when the fade ends. In fixed mode, update
 * only fills in a default position and passes scale 100, and draw's result ends the popup.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;

public abstract class FloatText {
	private int x = 0;
	private int y = 0;
	private long timerStart = 0;
	private float alpha = 0.1f;
	private byte phase = 0;
	private int scale = 10;
	private int delayRemaining = 0;
	/**
	 * 1 is the animated mode; setFixedMode switches to 2.
	 */
	private byte mode = 1;
	private int riseSpeed = 10;

	final void setPosition(final int x2, final int y2) {
		x = x2;
		y = y2;
	}

	public final boolean update(final Renderer renderer) {
		boolean showing = true;
		if (mode == 1) {
			// Zero coordinates count as unset and default to the horizontal centre and 100 pixels
			// above the bottom.
			if (x == 0) {
				x = DefaultPlatform.getDefault().getScreenWidth() / 2;
			}
			if (y == 0) {
				y = DefaultPlatform.getDefault().getScreenHeight() - 50 - 50;
			}
			if (delayRemaining > 0) {
				y -= riseSpeed;
				delayRemaining -= riseSpeed;
			} else if (delayRemaining < 0) {
				delayRemaining = 0;
			}

			if (phase == 0) {
				// fade in and grow, then hold for one second
				renderer.setAlpha(alpha);
				draw(renderer, x, y, scale);
				renderer.resetAlpha();
				// Scale starts at 10 and grows 15 per frame, reaching the 100 cap on the sixth
				// step.
				if (alpha < 0.9f) {
					alpha += 0.1f;
					scale += 15;
					if (scale > 100) {
						scale = 100;
					}
				} else if (alpha > 0.9f) {
					alpha = 0.9f;
				} else if (alpha == 0.9f) {
					if (timerStart == 0) {
						timerStart = System.currentTimeMillis();
					}
					if (System.currentTimeMillis() - timerStart > 1000) {
						phase = 1;
						timerStart = 0L;
					}
				}
			} else if (phase == 1) {
				// fade out while rising
				renderer.setAlpha(alpha);
				draw(renderer, x, y, scale);
				renderer.resetAlpha();
				if (alpha > 0.1f) {
					alpha -= 0.05f;
					y -= 5;
				} else if (alpha < 0.1f) {
					alpha = 0.1f;
				} else if (alpha == 0.1f) {
					showing = false;
				}
			}
		} else {
			// fixed mode: the subclass decides when it is finished
			if (x == 0) {
				x = DefaultPlatform.getDefault().getScreenWidth() / 2;
			}
			if (y == 0) {
				y = DefaultPlatform.getDefault().getScreenHeight() - 50 - 50;
			}
			showing = draw(renderer, x, y, 100);
		}
		return showing;
	}

	abstract boolean draw(Renderer renderer, int x, int y, int scale);

	public void show() {
		FloatTextManager.getInstance().addPopup(this);
	}

	abstract void dispose();

	final void addDelay() {
		// Adding 55 lifts the popup 10 pixels per frame for six frames: 55 falls to 45, 35, 25,
		// 15, 5, -5, and is then reset to 0.
		if (delayRemaining < 0) {
			delayRemaining = 0;
		}
		delayRemaining += 55;
	}

	public final void setFixedMode() {
		mode = 2;
	}
}
