/*
 * Button painter for the reset button. It hands drawing to the skin registry's default button
 * painter, but only while the window has no sweeps left; otherwise it draws nothing.
 */
package com.ralbero.autofight;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class ResetButtonPainter implements ButtonPainter {

	final SweepWindow window;

	ResetButtonPainter(SweepWindow window1)
	{
		window = window1;
	}

	// The reset button is only drawn once no sweeps are left.
	@Override
	public final void paintButton(Renderer g, Cursor text, int x, int y, int w, int h, boolean pressed, Object ctx, ActionButton button)
	{
		// The remaining count is checked on every paint, so the button appears as soon as the used
		// count reaches the daily limit.
		if(window.getRemainingSweeps()<=0){
			SkinRegistry.getInstance().getButtonPainter().paintButton(g, text, x, y, w, h, pressed, ctx, button);
		}
	}
	
}
