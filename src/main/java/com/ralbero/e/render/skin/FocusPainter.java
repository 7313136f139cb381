/*
 * Draws a 9-patch focus frame stretched over a rectangle, with an opacity that changes on every
 * paint call, so repeated repaints make the frame pulse. Callers that go through getInstance share
 * one object, so they all advance the same pulse.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.RectPainter;

public final class FocusPainter implements RectPainter {
	private static RectPainter instance;

	public static RectPainter getInstance() {
		if (instance == null)
			instance = new FocusPainter();

		return instance;
	}

	/**
	 * Opacity used for the next frame drawn. It starts fully opaque.
	 */
	private float alpha = 1.0F;

	/**
	 * Amount added to alpha after each paint. Its sign flips whenever alpha reaches either bound.
	 */
	private float alphaStep = -0.1F;

	@Override
	public final void paintRect(Renderer renderer, int x, int y, int width, int height) {
		CachedItem focus = ExpiringCache.getInstance().get((byte) 22, width, height, "/quiimgs/focus.9.png");
		renderer.setAlpha(alpha);
		renderer.drawImage(focus, x, y, width, height, false);

		// pulse the alpha between 0.3 and 1.0.
		alpha = alpha + alphaStep;
		// The check runs after the step, so the value that reached or crossed a bound is the one
		// drawn on the next paint, and the step then heads back the other way.
		if (alpha <= 0.3F || alpha >= 1.0F)
			alphaStep = -alphaStep;
		// Puts the renderer's opacity back so that later drawing is not faded by the pulse.
		renderer.resetAlpha();
	}
}
