/*
 * Handles the add button beside the name field. It reads the typed name and shows an info dialog
 * instead of sending when the name is blank, is the player's own name, or is already in the
 * window's pending list. Otherwise it sends request 12352 with the trimmed name, and
 * FriendPacketHandler handles the server's reply.
 */
package com.ralbero.friend;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.TextField;

/**
 * 添加好友动作
 *
 */
final class AddFriendAction implements ActionButtonHandler
{
	final FriendWindow owner;

	private final TextField dialog;
	
	AddFriendAction(FriendWindow owner, TextField textField1)
	{
		this.owner = owner;
		dialog = textField1;
	}
	
	@Override
	public final void onAction(ActionButton actionbutton)
    {
        String name = dialog.getText();
        // A name made only of spaces counts as empty because the test trims first.
        if (name.trim().length() == 0)
        {
            OverlayManager.showInfoDialog("小提示", "玩家名不能为空");
        }
        else
        {
            GameManager gamemanager = GameManager.getInstance();
            // The comparison uses the trimmed name, so surrounding spaces do not get past the self
            // check.
            if (gamemanager.getPlayerStats().getPlayer().getUnitName().equals(name.trim()))
            {
                OverlayManager.showInfoDialog("小提示", 
                		"<c=0xFFFF00>    您不能添加自己为好友.</c>");
                return;
            }
            boolean flag = true;
            int i = 0;
            // Linear search of pendingRequests; a match clears flag and stops the loop, so no
            // packet is sent.
            do
            {
                if (i >= owner.pendingRequests.size())
                    break;
                if (name.trim().equals(owner.pendingRequests.get(i)))
                {
                    flag = false;
                    OverlayManager.showInfoDialog("小提示", "您已经添加<c=0x00ffff>"+
                    		name.trim()+"</c>为好友 正在等待对方回馈.");
                    break;
                }
                i++;
            } while (true);
            if (flag)
            {
                Packet packet = Packet.create(12352);
                packet.getTrailer().writeString(name.trim());
                packet.send();
            }
        }
    }
}
