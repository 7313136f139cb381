/*
 * Draws a background, a point icon and a counting number centred at half the screen width and a
 * quarter of its height. The constructor seeds the static shownValue with the starting point. For
 * the first instance since the last dispose, it also sets the position, loads the textures and
 * enters fixed mode. FloatTextManager drives draw through update each frame. show and dispose flip
 * static flags so only one display is queued at a time.
 */
package com.ralbero.b.a.a.a.b.floattext;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * Counts the displayed battle point up towards the player's current battle point, then holds it. It
 * runs in fixed mode, so draw's return value decides when the float ends.
 */
public final class BattlePointFloat extends FloatText {
	private Texture backgroundImage;
	private Texture pointImage;
	private Texture numberImage;

	/**
	 * Static so that the static getWidth can report the width of the number currently shown.
	 */
	private static int shownValue;
	private static int defaultValue = -1;
	private int targetValue;
	private int step = 1;

	// shared between instances so that only one battle point display is active
	private static boolean initialized = false;
	private static boolean started = false;
	private long holdStartTime = 0;

	public BattlePointFloat(final int battlePoint) {
		shownValue = battlePoint;
		if (!initialized) {
			initialized = true;
			setPosition(DefaultPlatform.getDefault().getScreenWidth() / 2,
					DefaultPlatform.getDefault().getScreenHeight() / 4);
			backgroundImage = DefaultPlatform.getDefault().loadTexture(
					"/images/ui/spainter/screenword_battlevalue_bg.png");
			pointImage = DefaultPlatform.getDefault().loadTexture(
					"/images/ui/spainter/spainter_battlepoint.png");
			numberImage = DefaultPlatform.getDefault().loadTexture(
					"/images/ui/spainter/spainter_battlepoint_number.png");
			setFixedMode();
		}
	}

	/**
	 * Estimates the width as 43 per digit plus 170; e.g. 1234 gives 4 * 43 + 170 = 342.
	 */
	public static final int getWidth() {
		final int countOfCode = String.valueOf(shownValue).length();
		return countOfCode * 43 + 170;
	}

	@Override
	final boolean draw(final Renderer renderer, final int x, final int y,
			final int scale) {
		// counts the shown value up towards the current battle point
		if (targetValue != GameManager.getInstance().getPlayerStats()
				.getCombatPower()) {
			targetValue = GameManager.getInstance().getPlayerStats().getCombatPower();
			if (shownValue < targetValue) {
				// The step is a thirtieth of the gap, at least 5: from 1000 to 1600 it is 20,
				// reaching the target in 30 frames, while a gap of 60 gives 2, raised to 5, taking
				// 12 frames.
				step = (targetValue - shownValue) / 30;
				if (step < 5) {
					step = 5;
				}
			}
		}
		if (shownValue < targetValue) {
			shownValue += step;
		}
		// Overshoot from the last step, or a drop in combat power, snaps the shown value down to
		// the target.
		if (shownValue > targetValue) {
			shownValue = targetValue;
		}
		final String v = String.valueOf(shownValue);

		final int px = x - (pointImage.getWidth() + v.length() * 50) * scale
				/ 100 / 2;
		final int py = y - pointImage.getHeight() / 2;
		final int w = pointImage.getWidth() * scale / 100;
		final int h = pointImage.getHeight() * scale / 100;

		renderer.drawImage(backgroundImage,
				x - backgroundImage.getWidth() / 2, y
						- backgroundImage.getHeight() / 2);
		renderer.drawImage(pointImage,
				px, py,
				w, h,
				0, 0,
				pointImage.getWidth(), pointImage.getHeight());
		ImageDrawUtil.drawDigitsScaled(renderer, v,
				px + w,
				py + (pointImage.getHeight() - numberImage.getHeight()) / 2,
				numberImage, 48, scale);

		// While still counting, the hold timer is reset, so the one-second hold only starts once
		// the value matches the current combat power.
		if (shownValue < GameManager.getInstance().getPlayerStats().getCombatPower()) {
			holdStartTime = 0;
			return true;
		}

		// keep the final value on screen for one second
		if (holdStartTime == 0) {
			holdStartTime = System.currentTimeMillis();
		}

		return System.currentTimeMillis() - holdStartTime < 1000;
	}

	@Override
	public final void show() {
		// Further show calls are ignored until dispose clears started.
		if (!started) {
			started = true;
			super.show();
		}
	}

	@Override
	public final void dispose() {
		initialized = false;
		started = false;
		pointImage.dispose();
		pointImage = null;
		backgroundImage.dispose();
		backgroundImage = null;
		numberImage.dispose();
		numberImage = null;
	}
}
