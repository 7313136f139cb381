/*
 * When the button fires, reads the ItemInfo from its user data and sends packet 12579 with the
 * item's timestamp written as a long into both the trailer and the body. It then shows the loading
 * dialog.
 */
package com.ralbero.art.exchange;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ItemUseHandler implements ActionButtonHandler
{
	final ExchangeWindow owner;

	ItemUseHandler(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton target) {
		final ItemInfo userData = (ItemInfo)target.getUserData();
		final Packet create = Packet.create(12579);
		create.getTrailer().writeLong(userData.getTimestamp());
		create.getBody().writeLong(userData.getTimestamp());
		create.send();
		OverlayManager.showLoadingDialog();
	}
}
