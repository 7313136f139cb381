package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshHandler implements ActionButtonHandler
{

	final GuildWarWindow owner;

	RefreshHandler(GuildWarWindow window)
	{
		owner = window;
	}
	
	@Override
	public final void onAction(ActionButton button)
    {
        // Starts the reward dialog from getInstance(); the owner window is not used here.
        GuildWarRewardDialog.getInstance().start();
    }
}
