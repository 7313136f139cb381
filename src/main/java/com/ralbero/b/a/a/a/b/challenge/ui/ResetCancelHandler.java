/*
 * Cancels the reset dialog. It first sets the trial screen's auto battle mode to false, which
 * undoes any value the checkbox set, and then dismisses the dialog.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResetCancelHandler implements ActionButtonHandler {
	final ResetDialog owner;
	
	ResetCancelHandler(ResetDialog resetdialog) {
		owner = resetdialog;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		EmpowermentTrialScreen.getInstance().setAutoBattleMode(false);
		owner.dismiss();
	}
}
