/*
 * When the button fires, reads the ItemInfo stored as its user data and sends packet 12568 with
 * that item's index in the trailer. It then shows the loading dialog. The button must already hold
 * an item.
 */
package com.ralbero.art.exchange;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ItemSendHandler implements ActionButtonHandler
{
	final ExchangeWindow owner;

	ItemSendHandler(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton target) {
		final ItemInfo userData = (ItemInfo)target.getUserData();
		final Packet create = Packet.create(12568);
		create.getTrailer().writeInt(userData.getIndex());
		create.send();
		OverlayManager.showLoadingDialog();
	}
}
