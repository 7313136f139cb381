/*
 * Paints the tip window's frame. The corner effect is always drawn, and only in the foreground
 * state are a spinning light, a centred button and a text image near the bottom added. angle lives
 * on this painter, so it advances once per foreground paint and rotation speed follows the paint
 * rate.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

final class TipRenderer implements WindowFramePainter {

	final NewFunctionWindow window;

	int angle;

	TipRenderer(NewFunctionWindow window) {
		this.window = window;
		angle = 0;
	}

	@Override
	public final void paintWindowFrame(Renderer out, Cursor c, int x, int y,
			int w, int h, byte alpha) {
		window.effect.paintWindowFrame(out, c, x, y, w, h, alpha);

		if (window.state == Window.WINDOW_STATE_FOREGROUND) {
			out.saveClip();
			// The clip is widened to the whole screen so the enlarged light can spill past the
			// window bounds; it is restored before the button and text are drawn.
			out.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
				DefaultPlatform.getDefault().getScreenHeight());

			int cx = x + w / 2;
			int cy = y + h / 2;

			// light is drawn at 150% size, rotating around the centre
			int rw = window.lightImage.getWidth() * 150 / 100;
			int rh = window.lightImage.getHeight() * 150 / 100;

			out.drawRotated(window.lightImage, rw, rh, cx - rw / 2, cy - rh / 2, cx, cy,
				angle);

			angle += 2;
			// Two degrees per frame: 360 is still drawn, then 362 wraps to 0.
			if (angle > 360) {
				angle = 0;
			}

			out.restoreClip();

			out.drawImage(window.buttonImage, cx - window.buttonImage.getWidth() / 2, cy
					- window.buttonImage.getHeight() / 2);

			out.drawImage(window.textImage, cx - window.textImage.getWidth() / 2, y + h
					- window.textImage.getHeight() - 20);
		}
	}

}
