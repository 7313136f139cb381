/*
 * Holds a script sequence until a condition is met, checked on every render: state 1 waits out a
 * delay, and state 2 waits for a reward window to close.
 */
package com.ralbero.scripting;

import com.ralbero.platform.Renderer;
import com.ralbero.reward.ui2.RewardWindow;

public final class WaitAction extends ScreenEffect {
	private byte state = 1;
	private long startTime = 0;
	private int delayMillis = 0;
	private String windowName = "";

	@Override
	final void render(Renderer renderer) {
		if (this.state == 1) {
			// The delay is timed from the first render, not from construction; with delayMillis 0
			// the action ends on the first later render at which at least one millisecond has
			// passed.
			if (this.startTime == 0) {
				this.startTime = System.currentTimeMillis();
			}

			if (System.currentTimeMillis() - this.startTime > this.delayMillis) {
				super.getTarget().onActionEnded(this);
			}
		} else if (this.state == 2) {
			// Only that exact class name, compared ignoring case, can end state 2; the default
			// empty name, or any state other than 1 or 2, keeps the action waiting.
			if (this.windowName
					.equalsIgnoreCase("com.ralbero.game.online.arpg.xy.sys.reward.ActRewardWindow")
					&& !RewardWindow.isOpen()) {
				super.getTarget().onActionEnded(this);
			}
		}
	}

	public final void setState(byte state) {
		this.state = state;
	}

	public final void setDelayMillis(int delayMillis) {
		this.delayMillis = delayMillis;
	}

	public final void setWindowName(String name) {
		this.windowName = name;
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
