package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentScreen2;
import com.ralbero.ui.CheckListener;

final class NoShowAgainListener implements CheckListener {
	final ResetDialog owner;
	
	NoShowAgainListener(ResetDialog resetdialog) {
		owner = resetdialog;
	}

	
	@Override
	public final void onCheckedChanged(boolean paramBoolean) {
		EmpowermentScreen2 empowerment = EmpowermentScreen2
				.getInstance();
		// Every checkbox change is passed straight to setAutoBattleMode.
		empowerment.setAutoBattleMode(paramBoolean);
	}
}
