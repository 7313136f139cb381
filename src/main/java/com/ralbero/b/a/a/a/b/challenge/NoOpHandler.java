/*
 * Gives the trial screen a button handler whose action does nothing; it only keeps a reference to
 * its owning screen.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class NoOpHandler implements ActionButtonHandler {
	final EmpowermentTrialScreen owner;
	NoOpHandler(EmpowermentTrialScreen empowermentscreen) {
		owner = empowermentscreen;
	}

	@Override
	public final void onAction(ActionButton actionbutton) {
	}
}
