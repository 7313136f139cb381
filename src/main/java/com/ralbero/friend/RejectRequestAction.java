/*
 * Reject handler for an incoming friend request: it only dismisses the dialog Window in the
 * button's user data and sends no packet.
 */
package com.ralbero.friend;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/**
 * 拒绝好友请求
 *
 */
final class RejectRequestAction implements ActionButtonHandler
{
	RejectRequestAction(FriendPacketHandler friendPacketHandler)
	{
	}

	@Override
	public final void onAction(ActionButton actionbutton)
	{
		((Window) actionbutton.getUserData()).dismiss();
	}
}
