/*
 * Each time the button fires, sends request 12694 with the captured item's level written as one
 * int in the trailer. The button argument is not used.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SacrificeClickListener implements ActionButtonHandler {
	final GuildPanel owner;
	private final SacrificeInfo item;

	SacrificeClickListener(GuildPanel owner, SacrificeInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onAction(ActionButton v) {
		Packet pkt = Packet.create(12694);
		pkt.getTrailer().writeInt(item.getLevel());
		pkt.send();
	}
}
