/*
 * Handles a tap on an equipment button by making that button's track the owner UpgradePanel's
 * upgrade target.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EquipSelectListener implements ActionButtonHandler {
	final UpgradePanel owner;

	EquipSelectListener(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		UpgradeTrack track = ((UpgradeContainerButton) button).getTrack();
		// A button with no track clears the target, resets the slot grid and drops the busy flag.
		if (track == null) {
			owner.target = null;
			owner.slotGrid.reset();
			owner.busy = false;
		} else if (owner.target != track) {
			if (owner.target != null) {
				owner.target.reset();
			}
			for (int i = 0; i < UpgradeItemList.getInstance().getItems()
					.size(); i++) {
				((UpgradeSlot) UpgradeItemList.getInstance().getItems()
						.elementAt(i)).resetUsed();
			}
			owner.target = track;
			// busy ensures addGridOverlay runs only once, until a tap with no track clears the
			// flag.
			if (!owner.busy) {
				owner.addGridOverlay();
				owner.busy = true;
			}
		}
	}
}
