/*
 * Sends a packet of type 12289 each time the overlay window it listens to reports the foreground
 * state. The packet carries two ints: the level id given at construction, then a zero. All other
 * state changes are ignored.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ChallengePacketListener implements WindowListener {
	final ChallengeStartHandler owner;
	private final int levelId;

	ChallengePacketListener(ChallengeStartHandler challengestarthandler, int paramInt) {
		this.owner = challengestarthandler;
		this.levelId = paramInt;
	}

	@Override
	public final void onStateChanged(Window arg1, byte paramByte) {

		if (paramByte == Window.WINDOW_STATE_FOREGROUND) {
			Packet localPacket = Packet.create(12289);
			localPacket.getTrailer().writeInt(levelId);
			localPacket.getTrailer().writeInt(0);
			localPacket.send();
		}
	}
}
