/*
 * Switches the cloud scene on or off on its first render and then reports itself finished to its
 * target. Mode 1 activates the scene and mode 2 deactivates it; the default 0 or any other value
 * leaves it as it was. None of the input handlers consume events.
 */
package com.ralbero.scripting;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.platform.Renderer;

public final class ToggleAction extends ScreenEffect {
	private byte mode;

	@Override
	final void render(Renderer renderer) {
		if (this.mode == 1) {
			CloudScene.getInstance().setActive(true);
		} else if (this.mode == 2) {
			CloudScene.getInstance().setActive(false);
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

	public final void setMode4(byte mode) {
		this.mode = mode;
	}
}
