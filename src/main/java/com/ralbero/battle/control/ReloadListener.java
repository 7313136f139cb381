/*
 * Resumes a deferred battle load: when the watched window reports it is disposed, the owner's
 * loadBattle runs on the owner's saved stream.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ReloadListener implements WindowListener {
	final BattleLoader owner;
	ReloadListener(BattleLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(Window window, byte state) {
		if (state == Window.WINDOW_STATE_DISPOSED) {
			this.owner.loadBattle(this.owner.stream);
		}

	}
}
