/*
 * Closes the appointment dialog without sending anything. The button's user data must be the
 * dialog Window, or the cast fails.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/** * 

任命取消动作处理 */

final class AppointCancelAction implements ActionButtonHandler {
    final AppointAction appointAction;
    AppointCancelAction(AppointAction appointaction) {
    	super();
        appointAction = appointaction;
    }
    
    @Override
    public final void onAction(ActionButton actionbutton) {
        ((Window) actionbutton.getUserData()).dismiss();
    }
}
