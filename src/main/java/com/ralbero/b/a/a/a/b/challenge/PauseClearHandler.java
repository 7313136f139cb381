/*
 * Handles a trial screen button press by clearing the owner's canReset flag and then, unless the
 * owner's reset flag is set, asking the owner to show its confirm dialog.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PauseClearHandler implements ActionButtonHandler {
	final EmpowermentTrialScreen owner;
	PauseClearHandler(EmpowermentTrialScreen empowermentscreen) {
		owner = empowermentscreen;
	}

	@Override
	public final void onAction(ActionButton actionbutton) {
		owner.canReset = false;
		if (!owner.reset) {
			owner.showConfirmDialog();
			return;
		}
	}
}
