package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

/**
 * Sets the panel's hovered flag on press and clears it on release. Drag-in and drag-out do nothing.
 */
final class HoverListener implements ButtonPressListener {
	final HoverGlowPanel owner;

	HoverListener(HoverGlowPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onPress(final ActionButton actionButton) {
		this.owner.hovered = true;
	}

	@Override
	public final void onRelease(final ActionButton actionButton) {
		this.owner.hovered = false;
	}

	@Override
	public final void onDragEnter(final ActionButton actionButton) {
	}

	@Override
	public final void onDragExit(final ActionButton actionButton) {
	}
}
