/*
 * Runs one cloud-scene network step, chosen by mode, on its first render and then reports itself
 * finished, without waiting for any work it started.
 */
package com.ralbero.scripting;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.platform.Renderer;

public final class NetworkAction extends ScreenEffect {
	private byte mode = -1; // 0: start ping, 1: stop all, 2: show overlay from a background thread

	@Override
	final void render(Renderer renderer) {
		// Mode 2 hands the overlay to a new thread running NetworkRunnable, so this render returns
		// at once; the default of -1, or any value above 2, does nothing.
		if (this.mode == 0) {
			CloudScene.getInstance().startPing();
		} else if (this.mode == 1) {
			CloudScene.getInstance();
			CloudScene.stopAll();
		} else if (this.mode == 2) {
			(new Thread(new NetworkRunnable(this))).start();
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

	public final void setMode3(byte mode) {
		this.mode = mode;
	}
}
