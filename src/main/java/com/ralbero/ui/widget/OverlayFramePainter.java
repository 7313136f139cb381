/*
 * Item painter for LoadingOverlay that draws its animation centred in the given bounds, advancing
 * and wrapping a frame index the way AnimationFramePainter does. It does nothing once the overlay
 * has released the animation.
 */
package com.ralbero.ui.widget;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

final class OverlayFramePainter implements ItemPainter {

	final LoadingOverlay overlay;

	private int frameIndex;

	OverlayFramePainter(LoadingOverlay component) {
		this.overlay = component;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height, boolean active, Container parent) {
		// Exceptions thrown while drawing are swallowed, so a failure in the animation does not
		// propagate out of the container's paint.
		try {
			if (this.overlay.animation != null)
				this.overlay.animation.draw(x + width / 2, y + height / 2, this.frameIndex++);
			if (this.overlay.animation != null && this.frameIndex > this.overlay.animation.getFrameCount())
				this.frameIndex = 0;
		} catch (Exception e) {
			// painting failures are ignored
		}
	}
}
