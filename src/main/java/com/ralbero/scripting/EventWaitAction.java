/*
 * One-shot action: each render while phase is 1 resets the joystick through the game registry
 * facade and reports the end to its queue at once. Its input handlers return false, and reset does
 * nothing.
 */
package com.ralbero.scripting;

import com.ralbero.game.GameRegistry;
import com.ralbero.platform.Renderer;

public final class EventWaitAction extends ScreenEffect {
	private byte phase = 1; // 1 = run on the next render

	@Override
	final boolean onKeyPressed(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerPressed(int px, int py) {
		return false;
	}

	@Override
	final boolean onKeyReleased(int keyCode) {
		return false;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		return false;
	}

	@Override
	final void reset() {
	}

	@Override
	final boolean onPointerDragged(int px, int py) {
		return false;
	}

	public final void resetPhase() {
		phase = 1;
	}

	// Calls the registry facade, then ends the action.
	@Override
	final void render(Renderer r) {
		// phase starts at 1, and resetPhase sets it back to 1.
		if (phase == 1) {
			GameRegistry.getInstance().getFacade().resetJoystick();
			super.getTarget().onActionEnded(this);
		}
	}

	@Override
	final boolean onPointerMoved(int px, int py) {
		return false;
	}
}
