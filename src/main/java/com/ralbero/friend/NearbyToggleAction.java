/*
 * Nearby-players button: when NearbyPlayersWindow is already open it rebuilds that window's list;
 * otherwise it starts the window through getInstance.
 */
package com.ralbero.friend;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 
 * 附近玩家动作
 *
 */
final class NearbyToggleAction implements ActionButtonHandler
{
	final FriendWindow owner;
	
	NearbyToggleAction(FriendWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton actionbutton)
	{
		if (NearbyPlayersWindow.isOpen())
		{
			NearbyPlayersWindow.getInstance().buildList();
		}
		else
		{
			NearbyPlayersWindow.getInstance().start();
		}
	}
}
