package com.ralbero.battle.control;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * Pre-load transition listener: when the cloud transition reports state 4
 * this callback calls {@code owner.loadSession(owner.input)}.  Registered in
 * {@link GameSessionLoader#parse} before
 * {@code CloudScene.getInstance().dismiss()} is called.
 */
final class GameLoadCallback implements WindowListener {

    final GameSessionLoader owner;

        GameLoadCallback(GameSessionLoader session) {
        this.owner = session;
    }

	@Override
	public final void onStateChanged(Window win, byte newState) {

		// Only state 4 starts the load, which reads the stream saved by the most recent parse
		// that deferred its load.
		if (newState == Window.WINDOW_STATE_DISPOSED) {
			owner.loadSession(owner.input);
		}
	}
}
