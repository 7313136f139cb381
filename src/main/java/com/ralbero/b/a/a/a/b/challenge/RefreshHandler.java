/*
 * Handles a button press on the trial screen by having the owner rebuild its detail panel; nothing
 * else is done.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshHandler implements ActionButtonHandler {
	final EmpowermentTrialScreen owner;
	RefreshHandler(EmpowermentTrialScreen empowermentscreen) {
		owner = empowermentscreen;
	}

	@Override
	public final void onAction(ActionButton actionbutton) {
		owner.buildDetailPanel();
	}
}
