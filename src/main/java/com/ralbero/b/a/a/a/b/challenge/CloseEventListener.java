/*
 * Window listener that, when the window it is attached to starts closing, also closes the
 * ChallengeScreen and the ResetDialog if either is open.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.b.a.a.a.b.challenge.ui.ChallengeScreen;
import com.ralbero.b.a.a.a.b.challenge.ui.ResetDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class CloseEventListener implements WindowListener
{
	final EmpowermentTrialScreen instance;
	
	CloseEventListener(final EmpowermentTrialScreen instance)
	{
		super();
		
		this.instance = instance;
	}
	
	@Override
	public final void onStateChanged(final Window window, final byte state)
	{
			
		if (window.state==Window.WINDOW_STATE_CLOSING)
		{
			
			// The isOpen check means open is only reached while a challenge screen exists.
			if (ChallengeScreen.isOpen()) ChallengeScreen.open(0,0,null).close();
			
			// Close ResetDialog if it's open
			if (ResetDialog.isOpen()) {
				ResetDialog.getInstance().close();
			}
		}
	}
}
