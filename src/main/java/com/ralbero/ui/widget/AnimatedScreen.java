/*
 * Base for windows that add themselves to the shared ScreenRegistry when built and remove
 * themselves when dismissed. Between showLoading and hideLoading calls, a LoadingOverlay covers
 * the window's content area.
 */
package com.ralbero.ui.widget;

import com.ralbero.ui.Window;

public abstract class AnimatedScreen extends Window {

	private LoadingOverlay overlay;

	private boolean active = true;

	public boolean dirty = true;

	public AnimatedScreen() {
		ScreenRegistry.getInstance().register(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		ScreenRegistry.getInstance().unregister(this);
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isActive() {
		return this.active;
	}

	/**
	 * Dismisses through the superclass, which bypasses this class's own dismiss override, then
	 * reports whether the registry held this screen; ScreenRegistry.updateScreens uses that result
	 * to step its index back.
	 */
	final boolean unregister() {
		super.dismiss();
		return ScreenRegistry.getInstance().unregister(this);
	}

	public final void showLoading() {
		this.overlay = new LoadingOverlay();
		this.overlay.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
		super.getContentArea().addChild(this.overlay);
	}

	/**
	 * Must follow showLoading, since it removes, releases and clears the overlay that call
	 * created.
	 */
	public final void hideLoading() {
		super.getContentArea().removeChild(this.overlay);
		this.overlay.release();
		this.overlay = null;
	}
}
