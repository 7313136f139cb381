/*
 * Starts the tutorial's joystick guide on its first render and then reports itself finished to its
 * target. mode is private, starts at 1 and is never changed here, so every render takes the guide
 * branch; none of the input handlers consume events.
 */
package com.ralbero.scripting;

import com.ralbero.battle.control.TutorialGuide;
import com.ralbero.platform.Renderer;

public final class FinishAction extends ScreenEffect {
	private byte mode = 1;

	@Override
	final void render(Renderer renderer) {
		if (this.mode == 1) {
			TutorialGuide.getInstance().startJoystickGuide();
		}

		super.getTarget().onActionEnded(this);
	}

	@Override
	final void reset() {
	}

	@Override
	final boolean onPointerPressed(int x, int y) {
		return false;
	}

	@Override
	final boolean onPointerReleased(int x, int y) {
		return false;
	}

	@Override
	final boolean onPointerDragged(int x, int y) {
		return false;
	}

	@Override
	final boolean onPointerMoved(int x, int y) {
		return false;
	}

	@Override
	final boolean onKeyPressed(int key) {
		return false;
	}

	@Override
	final boolean onKeyReleased(int key) {
		return false;
	}
}
