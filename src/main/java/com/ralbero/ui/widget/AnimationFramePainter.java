/*
 * Window frame painter for LoadingScreen that draws the screen's animation centred in the frame
 * bounds; it creates the animation lazily through onInit and cycles a frame counter.
 */
package com.ralbero.ui.widget;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class AnimationFramePainter implements WindowFramePainter {

	final LoadingScreen screen;

	private int frameIndex;

	AnimationFramePainter(LoadingScreen dialog) {
		this.screen = dialog;
		this.frameIndex = 0;
	}

	@Override
	public final void paintWindowFrame(Renderer g, Cursor title, int x, int y, int width, int height, byte border) {
		if (this.screen.animation == null) {
			this.screen.onInit();
		}
		// The index runs 0 through getFrameCount inclusive before wrapping: with 10 frames,
		// indexes 0 to 10 are drawn, then 0 again.
		this.screen.animation.draw(x + width / 2, y + height / 2, this.frameIndex++);
		if (this.frameIndex > this.screen.animation.getFrameCount())
			this.frameIndex = 0;
	}
}
