/*
 * Confirming the purchase sends packet 0x3156 with no payload. The clicked button is not
 * consulted.
 */
package com.ralbero.arena.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BuyConfirmListener implements ActionButtonHandler {
	final BuyChallengeListener owner;

	BuyConfirmListener(BuyChallengeListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onAction(ActionButton button) {
		Packet.create(0x3156).send();
	}
}
