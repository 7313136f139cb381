/*
 * View button handler: it confirms by player id that the window's selected friend still has an
 * entry in FriendList. It then passes that id to EquipWindow through setSelectedIndex, or shows an
 * info dialog when nothing valid is selected.
 */
package com.ralbero.friend;

import com.ralbero.attribute.EquipWindow;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

/**
 * 查看动作
 * 
 *  
 */
final class ViewEquipmentAction implements ActionButtonHandler
{
    final FriendWindow owner;
    
    /**
     * @param friendWindow
     */
    ViewEquipmentAction(FriendWindow friendWindow)
    {
        owner = friendWindow;
    }
    
    /*
     * @see ActionButtonHandler#onAction(ActionButton)
     */
    @Override
    public final void onAction(ActionButton actionbutton)
    {
        boolean flag = false;
        // selectedFriend is null until a row is painted as selected, and buildContent resets it.
        if (owner.selectedFriend != null)
        {
            Vector vector = FriendList.getInstance().getFriends();
            for (int i = 0; i < vector.size(); i++)
            {
                if (((Friend) vector.get(i)).getPlayerId() != owner.selectedFriend
                        .getPlayerId())
                {
                    continue;
                }
                flag = true;
                break;
            }
        }
        // A stale selection whose id has left the list fails this search and gets the same dialog
        // as no selection.
        if (!flag)
        {
            OverlayManager.showInfoDialog("查看装备", "你未选中任何好友");
        }
        else
        {
            EquipWindow.getInstance().setSelectedIndex(
                    owner.selectedFriend.getPlayerId());
        }
    }
}
