/*
 * Handles the single pick choice of the ground-item menu. It closes the choice dialog if one is
 * open, then sends one request carrying the slot of the entry's beast, written as an int.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BeastActionHandler implements ActionButtonHandler {
	final GroundPickMenuHandler owner;
	private final HuntTarget entry;

	BeastActionHandler(final GroundPickMenuHandler owner, final HuntTarget entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		if (ChoiceDialog.isOpen()) {
			ChoiceDialog.getInstance().dismiss();
		}
		final Packet create = Packet.create(12417);
		create.getTrailer().writeInt(this.entry.getTarget().getSlot());
		create.send();
	}
}
