/*
 * Handles a click on a material slot: it looks up the slot's entry in UpgradeState and shows the
 * confirm view for its item at the button's screen centre.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ItemDetailAction implements ActionButtonHandler {

	final AdvancePanel panel;
	private final int index;

	ItemDetailAction(final AdvancePanel panel, final int index) {
		this.panel = panel;
		this.index = index;
	}

	@Override
	public final void onAction(final ActionButton sender) {
		SoundBank.getInstance().play(1007);
		// Slots past the current entry count are empty, so the click does nothing. For example,
		// with 3 entries, indexes 3 and 4 return here.
		if (this.index > UpgradeState.getInstance().getEntries().size() - 1) {
			return;
		}
		EquipSlot slot = (EquipSlot) UpgradeState.getInstance().getEntries().elementAt(this.index);
		if (slot == null) {
			return;
		}

		CraftHelper.showConfirm(slot.getItem(), sender.getScreenX() + sender.getWidth() / 2, sender.getScreenY() + sender.getHeight() / 2, true);
	}
}
