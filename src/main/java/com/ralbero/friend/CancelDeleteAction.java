/*
 * Cancel handler for the delete confirmation dialog: it only dismisses the AnimatedScreen stored
 * as the button's user data and leaves the friend list unchanged.
 */
package com.ralbero.friend;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * 取消删除动作
 * 
 *  
 */
final class CancelDeleteAction implements ActionButtonHandler
{
    final DeleteFriendAction owner;
    /**
     * @param deleteFriendAction
     */
    CancelDeleteAction(DeleteFriendAction deleteFriendAction)
    {
        owner = deleteFriendAction;
    }

    @Override
    public final void onAction(ActionButton actionbutton)
    {
        ((AnimatedScreen)actionbutton.getUserData()).dismiss();
    }
}
