package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenListener;

/**
 * Sets the panel's hovered flag on show and clears it on hide. Attach and detach do nothing.
 */
final class HoverListener implements ScreenListener {
	final HoverGlowPanel owner;

	HoverListener(HoverGlowPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onShow(final ActionButton actionButton) {
		this.owner.hovered = true;
	}

	@Override
	public final void onHide(final ActionButton actionButton) {
		this.owner.hovered = false;
	}

	@Override
	public final void onAttach(final ActionButton actionButton) {
	}

	@Override
	public final void onDetach(final ActionButton actionButton) {
	}
}
