/*
 * Handles the unequip choice of the hunt-slot menu. It closes the choice dialog if one is open,
 * then sends one request with the hunt type, the hero id cast to int and the beast's slot, each
 * written as an int.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class UnequipHandler implements ActionButtonHandler {
	final BeastCellMenuHandler owner;
	private final HuntTarget entry;

	UnequipHandler(final BeastCellMenuHandler owner, final HuntTarget entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		if (ChoiceDialog.isOpen()) {
			ChoiceDialog.getInstance().dismiss();
		}
		final Packet create = Packet.create(12387);
		create.getTrailer().writeInt(this.owner.owner.huntType);
		create.getTrailer().writeInt((int) this.owner.owner.selectedHeroId);
		create.getTrailer().writeInt(this.entry.getTarget().getSlot());
		// The body repeats the trailer's three values in the same order.
		create.getBody().writeInt(this.owner.owner.huntType);
		create.getBody().writeInt((int) this.owner.owner.selectedHeroId);
		create.getBody().writeInt(this.entry.getTarget().getSlot());
		create.send();
	}
}
