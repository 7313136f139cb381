/*
 * Cancel button of the recruit dialog: it clears GuildData's loaded flag, which the checkbox may
 * have set, then dismisses the dialog.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.GuildData;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

 final class RecruitCancelListener implements ActionButtonHandler {
	final RecruitDialog owner;

	RecruitCancelListener(RecruitDialog dialog) {
		owner = dialog;
	}


	@Override
	public final void onAction(ActionButton button) {
		GuildData.getInstance().setLoaded(false);
		owner.dismiss();
	}

}
