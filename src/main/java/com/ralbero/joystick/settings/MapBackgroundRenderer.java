package com.ralbero.joystick.settings;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

/**
 * Paints the mapping screen's frame. It dims the whole screen with 70% black and then draws the
 * stick image at the window position.
 */
final class MapBackgroundRenderer implements WindowFramePainter {
	final JoystickMapScreen screen;
	MapBackgroundRenderer( JoystickMapScreen screen ){
		this.screen = screen;
	}

	@Override
	public final void paintWindowFrame( Renderer renderer, Cursor text, int x, int y, int width, int height, byte state ) {
		// The save and restore pair keeps the full-screen clip and alpha change from leaking into
		// later drawing.
		renderer.save();

		// Widens the clip to the whole screen so the dimming covers the area outside the window.
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
		renderer.setAlpha(0.7f);
		renderer.fillRect(0, 0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
		renderer.resetAlpha();

		renderer.drawImage(screen.stickImage, x, y);

		renderer.restore();
	}
}
