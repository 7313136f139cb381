/*
 * Confirm handler for deleting a friend. It removes each entry in the shared friend list whose id
 * matches the window's selected friend and disposes it. For each removed entry it sends request
 * 12344 with that id, then it dismisses the dialog.
 */
package com.ralbero.friend;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

import java.util.Vector;

/**
 * 确认删除好友动作
 * 
 *  
 */
final class ConfirmDeleteAction implements ActionButtonHandler
{
    final DeleteFriendAction owner;

    ConfirmDeleteAction(DeleteFriendAction owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton actionbutton)
    {
    	Vector vector = FriendList.getInstance().getFriends();
		for (int i = 0; i < vector.size(); i++)
        {
            if (((Friend) vector.get(i)).getPlayerId() != owner.owner.selectedFriend
                    .getPlayerId())
            {
                continue;
            }
            // remove(i--) steps back, so the element shifted into slot i is checked on the next
            // pass.
            Friend friend = (Friend) vector.remove(i--);
            friend.dispose();

            Packet packet = Packet.create(12344);
            packet.getTrailer().writeInt(owner.owner.selectedFriend.getPlayerId());
            packet.send();
        }
        
        ((AnimatedScreen)actionbutton.getUserData()).dismiss();
    }
}
