/*
 * Handles the send button for one refine item. A click disables the item, shows a loading overlay
 * and sends packet 12441 carrying the screen's stove index.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OrderSendListener implements ActionButtonHandler {
	final AlchemyScreen owner;
	private final RefineData refineItem;

	OrderSendListener(AlchemyScreen owner, RefineData refineItem) {
		this.owner = owner;
		this.refineItem = refineItem;
	}

	@Override
	public final void onAction(ActionButton button) {
		// The enabled flag blocks repeat clicks. It is cleared before the packet goes out, so
		// later clicks do nothing until something calls setEnabled(true) again.
		if (this.refineItem.isEnabled()) {
			this.refineItem.setEnabled(false);
			OverlayManager.showLoadingDialog();
			Packet packet = Packet.create(12441);
			packet.getTrailer().writeByte(this.owner.stoveIndex);
			packet.getBody().writeByte(this.owner.stoveIndex);
			packet.send();
		}

	}
}
