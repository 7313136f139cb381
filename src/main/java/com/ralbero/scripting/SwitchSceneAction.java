package com.ralbero.scripting;

import com.ralbero.platform.Renderer;

/**
 * Sets the mode and ends in the same update.
 */
public final class SwitchSceneAction extends ScreenEffect {
	private byte targetMode; // Mode handed to the trigger manager

	// Passes the stored mode to the trigger manager, then ends the action.
	@Override
	final void render(Renderer r) {
		TriggerManager.getInstance().setMode(targetMode);

		super.getTarget().onActionEnded(this);
	}

	@Override
	final boolean onKeyPressed(int keyCode) {
		// ActionQueue consults only HintOverlay and DialogWindow, so these return values never
		// block input there.
		return true;
	}

	@Override
	final boolean onPointerPressed(int px, int py) {
		return true;
	}

	public final void setTarget(byte val) {
		targetMode = val;
	}

	@Override
	final boolean onKeyReleased(int keyCode) {
		return true;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		return true;
	}

	@Override
	final void reset() {
	}

	@Override
	final boolean onPointerDragged(int px, int py) {
		return true;
	}

	@Override
	final boolean onPointerMoved(int px, int py) {
		return true;
	}
}
