/*
 * Confirms a purchase: sends a 13072 packet carrying the owning PurchaseWindow's item id as an
 * int, then dismisses the dialog without waiting for the reply.
 */
package com.ralbero.arena.mall;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PurchaseClickListener implements ActionButtonHandler{
	final PurchaseWindow owner;

	PurchaseClickListener(PurchaseWindow spinner){
		owner = spinner;
	}

	/** 点击购买 */
	public final void onAction(ActionButton actionbutton){
		Packet packet = Packet.create(13072);
		packet.getTrailer().writeInt(owner.item.getItemId());
		packet.send();
		owner.dismiss();
	}
}
