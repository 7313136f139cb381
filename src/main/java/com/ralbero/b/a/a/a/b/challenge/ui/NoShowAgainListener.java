/*
 * Forwards each change of the reset dialog's checkbox to the trial screen's setAutoBattleMode,
 * passing the new checked value; the dialog reference itself is never read.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.ui.CheckListener;

final class NoShowAgainListener implements CheckListener {
	final ResetDialog owner;
	
	NoShowAgainListener(ResetDialog resetdialog) {
		owner = resetdialog;
	}

	
	@Override
	public final void onCheckedChanged(boolean paramBoolean) {
		EmpowermentTrialScreen empowerment = EmpowermentTrialScreen
				.getInstance();
		empowerment.setAutoBattleMode(paramBoolean);
	}
}
