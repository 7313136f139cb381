/*
 * Closes the kick confirmation dialog without sending anything. The button's user data must be
 * that dialog Window.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/** * 

踢出公会取消动作处理 */

final class KickCancelAction implements ActionButtonHandler {
    final KickMemberAction kickActon;
    
    KickCancelAction(KickMemberAction kickmemberaction) {
    	super();
        kickActon = kickmemberaction;
    }

    @Override
    public final void onAction(ActionButton actionbutton) {
        ((Window) actionbutton.getUserData()).dismiss();
    }
}
