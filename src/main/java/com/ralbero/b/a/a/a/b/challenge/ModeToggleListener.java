/*
 * Button handler that shows the ResetDialog outside auto-battle mode. In auto-battle mode it sends
 * an auto-battle request instead: off when the manager reports a nonzero current level, on when it
 * reports zero.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.b.a.a.a.b.challenge.ui.ResetDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ModeToggleListener implements ActionButtonHandler {
    final EmpowermentTrialScreen instance;

	ModeToggleListener(final EmpowermentTrialScreen instance)
	{
		this.instance = instance;
	}
	
	
    @Override
    public final void onAction(final ActionButton actionButton) {
        if(!instance.autoBattle){
            ResetDialog.getInstance().show();
        }
        else{

            int currentHangUpLevel = EmpowermentManager.getInstance().getCurrentLevel();
            if(currentHangUpLevel!=0){
                EmpowermentTrialScreen.setAutoBattle(false);
            }
            else{
                EmpowermentTrialScreen.setAutoBattle(true);
            }
        }
    }
}
