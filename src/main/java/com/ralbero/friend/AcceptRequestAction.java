/*
 * Accept handler for an incoming friend request: it sends request 12341 carrying the requester's
 * id, then dismisses the Window stored as the button's user data.
 */
package com.ralbero.friend;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/**
 * 同意好友请求
 *
 */
final class AcceptRequestAction implements ActionButtonHandler
{
	/**
	 * The requester id read from the request packet by FriendPacketHandler.
	 */
	private final int playerId;

	AcceptRequestAction(FriendPacketHandler friendPacketHandler, int i)
	{
		playerId = i;
	}

	@Override
	public final void onAction(ActionButton actionbutton)
	{
		Packet packet = Packet.create(12341);
		packet.getTrailer().writeInt(playerId);
		packet.send();
		((Window) actionbutton.getUserData()).dismiss();
	}
}
