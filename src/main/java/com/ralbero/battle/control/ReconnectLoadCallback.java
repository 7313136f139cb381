package com.ralbero.battle.control;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * Pre-load transition listener: calls {@code owner.loadSession(owner.input)}
 * when the cloud transition reports state 4.
 */
final class ReconnectLoadCallback implements WindowListener {
    final ReconnectSessionLoader owner;

        ReconnectLoadCallback(ReconnectSessionLoader session) {
        this.owner = session;
    }

    /**
     * Called when the pre-load cloud transition changes state.
     */
    @Override
    public final void onStateChanged(Window win, byte newState) {

		// Only state 4 starts the load, reading the stream saved by the most recent parse
		// that deferred its load.
		if (newState == Window.WINDOW_STATE_DISPOSED) {
			owner.loadSession(owner.input);
		}
	}
}
