/*
 * Button painter for the crowd-count label. It draws the button text in white at the button's left
 * x and centres it vertically in the button's height. Focus state and user data do not change the
 * output.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class CenteredTextRenderer implements ButtonPainter {
	final GameSettingsScreen screen;
	CenteredTextRenderer( GameSettingsScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void paintButton( Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton button ) {
		renderer.drawText(0xFFFFFF, text, x, FrameRenderer.centerTextY( renderer, y, height ));
	}
}
