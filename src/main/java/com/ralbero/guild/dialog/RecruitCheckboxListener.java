/*
 * Copies the recruit dialog's checkbox state into GuildData's loaded flag on every change; the
 * owner is not used.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.GuildData;
import com.ralbero.ui.CheckListener;

 final class RecruitCheckboxListener implements CheckListener
{
	final RecruitDialog owner;

	RecruitCheckboxListener(RecruitDialog dialog){
		owner = dialog;
	}

    @Override
    public final void onCheckedChanged(boolean checked)
    {
        GuildData.getInstance().setLoaded(checked);
    }
 
}
