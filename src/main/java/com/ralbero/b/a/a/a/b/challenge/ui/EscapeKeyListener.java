package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class EscapeKeyListener implements WindowListener {
	final ChallengeScreen owner;
	EscapeKeyListener(ChallengeScreen challengescreen) {
		owner = challengescreen;
	}

	@Override
	public final void onStateChanged(Window paramWindow, byte paramByte) {
		// Only window state 4, together with a true isLevelChanged(), triggers openStage with
		// null and zero coordinates.
		if ((paramWindow.state == Window.WINDOW_STATE_DISPOSED)
				&& (EmpowermentTrialScreen.getInstance().isLevelChanged())) {
			EmpowermentTrialScreen.getInstance().openStage(null, 0, 0);
		}
	}
}
