/*
 * Draws the teach-panel image stretched over a rectangle at an alpha that climbs to 0.8 and falls
 * to 0.2 on successive draws. Alpha steps by 0.05 per draw, or by 0.3 when the flag is set.
 */
package com.ralbero.scripting;

import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;

public final class PulsePanel {
	private float fadeStep = 0.05F; // Transition step speed
	private float alpha = 1.0F / 2.0F; // Active transparency value
	private byte fadePhase = 0; // Growth vs Fade mode

	PulsePanel() {
	}

	final void draw(Renderer r, int ex, int ey, int ew, int eh, boolean transparentFlag) {
		if (transparentFlag == true)
			fadeStep = 0.3F;
		else
			fadeStep = 0.05F;

		r.setAlpha(alpha);
		r.drawImage(ExpiringCache.getInstance().load((byte) 46, ew, eh, "/quiimgs/teachpanel.9.png"), ex, ey, ew, eh,
				false);

		r.resetAlpha();

		if (fadePhase == 0) {
			alpha += fadeStep;

			if (alpha >= 0.8F) {
				fadePhase = 1;
			}
		} else {
			alpha -= fadeStep;

			if (alpha <= 0.2F) {
				fadePhase = 0;
			}
		}

		// Needed for the large step: rising from 0.75 by 0.3 gives 1.05, which is clamped to 1.0.
		if (alpha < 0.0F)
			alpha = 0.0F;

		if (alpha > 1.0F) {
			alpha = 1.0F;
		}
	}
}
