/*
 * Sends a packet carrying the current battle id and a trailing zero int whenever the overlay
 * window it listens to enters the foreground state. Other states are ignored, and each new
 * foreground entry sends again.
 */
package com.ralbero.scripting;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class PacketCallback implements WindowListener {

	final NetworkRunnable owner;

	PacketCallback(NetworkRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(Window window, byte state) {
		if (state == Window.WINDOW_STATE_FOREGROUND) {
			Packet packet = Packet.create(12289);
			packet.getTrailer().writeInt(
					GameManager.getInstance().getState().getBattleId());
			packet.getTrailer().writeInt(0);
			packet.send();
		}
	}
}
