package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResetConfirmHandler implements ActionButtonHandler {
	final ResetDialog owner;
	
	ResetConfirmHandler(ResetDialog resetdialog) {
		owner = resetdialog;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		EmpowermentTrialScreen.getInstance();
		// Passes whether this was a free reset, then dismisses; getInstance() runs first.
		EmpowermentTrialScreen.setAutoBattle(owner.isFreeReset);
		owner.dismiss();
	}
}
