/*
 * Window listener for the exit overlay. When the window reports WINDOW_STATE_FOREGROUND it sends
 * packet 12289 carrying the battle id followed by a zero int; other states send nothing.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ExitConfirmCallback implements WindowListener {

	final ExitClickListener owner;

	ExitConfirmCallback(ExitClickListener owner) {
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
