/*
 * Button handler that rebuilds the owner UpgradePanel's slot list on every press, with no sound
 * and no checks.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshListener implements ActionButtonHandler {
	final UpgradePanel owner;

	RefreshListener(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		owner.buildSlotList();
	}
}
