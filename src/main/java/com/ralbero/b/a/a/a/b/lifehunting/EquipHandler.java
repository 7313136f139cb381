/*
 * Equips a beast from the grid. It picks a target slot in the selected hero's hunt table, then
 * sends one request carrying the beast's slot, the hunt type, the hero id cast to int and the
 * target slot. Finally it dismisses the screen stored as the button's user data.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EquipHandler implements ActionButtonHandler {
	final BeastEquipMenuHandler owner;
	private final HuntTarget entry;

	EquipHandler(final BeastEquipMenuHandler owner, final HuntTarget entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		final SlotTable hunt = HuntManager.getInstance().findHunt(
				this.owner.owner.selectedHeroId, this.owner.owner.huntType);
		// find the first empty slot
		int freeSlot;
		// The loop stops at the first slot without a beast. If every slot is filled, the loop ends
		// with freeSlot equal to the table size, and that value is what gets sent.
		for (freeSlot = 0; freeSlot < hunt.size(); freeSlot = (short) (freeSlot + 1)) {
			if (hunt.findSlot((short) freeSlot).getTarget() == null) {
				break;
			}
		}
		final Packet create = Packet.create(12386);
		create.getTrailer().writeShort(this.entry.getTarget().getSlot());
		create.getTrailer().writeInt(this.owner.owner.huntType);
		create.getTrailer().writeInt((int) this.owner.owner.selectedHeroId);
		create.getTrailer().writeInt(freeSlot);
		// The body repeats the trailer's four values in the same order.
		create.getBody().writeShort(this.entry.getTarget().getSlot());
		create.getBody().writeInt(this.owner.owner.huntType);
		create.getBody().writeInt((int) this.owner.owner.selectedHeroId);
		create.getBody().writeInt(freeSlot);
		create.send();
		((AnimatedScreen) actionButton.getUserData()).dismiss();
	}
}
