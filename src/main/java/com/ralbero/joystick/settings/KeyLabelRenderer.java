/*
 * Draws, on each mapping slot, the label for the key code currently stored in that slot's row.
 * Slots still at -1 draw nothing.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class KeyLabelRenderer implements ButtonPainter {
	final JoystickMapScreen screen;
	KeyLabelRenderer( JoystickMapScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton button) {
		// The user data is the row index that JoystickMapScreen.onInit set; it is unboxed from an
		// Integer.
		int index= (Integer)userData;
		if (screen.keyLayout[index][5] != -1) {
			// Looks the label up by the mapped code as a string; for example, code 5 is looked up
			// as "5".
			Cursor label = ResourceCache.getInstance().loadPage("" + screen.keyLayout[index][5]);
			// Centres horizontally using the measured text width. For example, a 52-wide slot with
			// 20-wide text starts at x + 16.
			renderer.drawText(label, 0xFFFFFF, 0xFF0000, x + (width-renderer.getFont().measureText(label.toString())) / 2, FrameRenderer.centerTextY(renderer,y, height), Alignment.LEFT);
		}
	}
}
