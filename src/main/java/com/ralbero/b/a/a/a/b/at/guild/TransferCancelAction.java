/*
 * Closes the leader transfer dialog without sending anything. The button's user data must be that
 * dialog Window for the cast to succeed.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/** * 

转让会长取消动作处理 */

final class TransferCancelAction implements ActionButtonHandler {
    final TransferLeaderAction transferLeaderAction;
    
    TransferCancelAction(TransferLeaderAction transferleaderaction) {
        transferLeaderAction = transferleaderaction;  
    }
    
    @Override
    public final void onAction(ActionButton actionbutton) {
        ((Window) actionbutton.getUserData()).dismiss();
    }
}
