/*
 * Delete button handler: it checks by player id that the window's selected friend is still in
 * FriendList. It then either warns that nothing is selected or opens a confirm/cancel dialog whose
 * confirm handler does the removal.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

/**
 * 删除好友动作
 * 
 *  
 */
final class DeleteFriendAction implements ActionButtonHandler
{
    final FriendWindow owner;
    
    DeleteFriendAction(FriendWindow owner)
    {
    	this.owner = owner;
    }
    
    /*
     * @see ActionButtonHandler#onAction(ActionButton)
     */
    @Override
    public final void onAction(ActionButton actionbutton)
    {
        boolean flag = false;
        Friend current = null;
        // selectedFriend stays null until a row is painted as selected, and buildContent clears
        // it.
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
                // The list's own entry supplies the name shown in the prompt.
                current = (Friend) vector.get(i);
                flag = true;
                break;
            }
            
        }
        // Also reached when the selected friend has since left the list.
        if (!flag)
        {
            OverlayManager.showInfoDialog("删除好友", "你未选中任何好友");
        }
        else
        {
            OverlayManager.showChoiceDialog("删除提示",
                    "您确定要删除"+current.getNameLabel().getText()+"?", new String[]
                    { "确认", "取消" }, new ActionButtonHandler[]
                    { new ConfirmDeleteAction(this), new CancelDeleteAction(this)});
        }
    }
    
}
