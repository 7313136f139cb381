/*
 * Handles the swallow choice of the hunt-slot menu. It closes the choice dialog if one is open,
 * then opens the devour dialog for the slot's beast with the panel's selected hero id and hunt
 * type.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SwallowConfirmHandler implements ActionButtonHandler {
	final BeastCellMenuHandler owner;
	private final HuntTarget entry;

	SwallowConfirmHandler(final BeastCellMenuHandler owner, final HuntTarget entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onAction(final ActionButton actionButton) {
		if (ChoiceDialog.isOpen()) {
			ChoiceDialog.getInstance().dismiss();
		}
		DevourDialog.open(this.entry.getTarget(), this.owner.owner.selectedHeroId,
				this.owner.owner.huntType).start();
	}
}
