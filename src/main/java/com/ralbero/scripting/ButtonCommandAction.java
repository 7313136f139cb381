/*
 * Applies one command to a window, looked up by buttonId, the first time it is rendered. It then
 * reports itself finished to its target, so a script sequence moves on without waiting. A missing
 * window or a command outside 0 to 4 does nothing, but the action still ends.
 */
package com.ralbero.scripting;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ViewCallback;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.Window;

public final class ButtonCommandAction extends ScreenEffect {
	private int buttonId;

	/** 0:dismiss,1:enable,2:disable,3:block input,4:unblock input */
	private byte command = 0;

	@Override
	final void render(Renderer renderer) {
		Window window = RecordRegistry.getWindowAt(this.buttonId);
		if (window != null) {
			if (this.command == 0) {
				window.dismiss();
			} else if (this.command == 1) {
				window.setEnabled(true);
			} else if (this.command == 2) {
				window.setEnabled(false);
			} else if (this.command == 3) {
				window.setInputBlocked(true);
			} else if (this.command == 4) {
				window.setInputBlocked(false);
				// Unblocking input also re-shows the player's owner view, but only when the game
				// state's count is positive; with a count of zero the window is only unblocked.
				if (GameManager.getInstance().getState()
						.getCount() > 0) {
					BattleUnit unit = GameManager
							.getInstance()
							.getPlayerStats()
							.getPlayer();
					ViewCallback view = unit
							.getOwner();
					unit.getSpellIds();
					view.onShow();
				}
			}
		}
		super.getTarget().onActionEnded(this);
	}

	@Override
	final void reset() {
	}

	/**
	 * None of the input handlers consume events, since the action finishes on its first render.
	 */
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

	public final void setButtonId(int buttonId) {
		this.buttonId = buttonId;
	}

	public final void setCommand(byte command) {
		this.command = command;
	}
}
