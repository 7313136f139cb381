/*
 * Sends the prepared appointment packet, then clears the member panel's selection and closes the
 * dialog held in the button's user data.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/** * 

任命确认动作处理 */

final class AppointConfirmAction implements ActionButtonHandler {

	final AppointAction appointAction;
    private final Packet packet;
    
    AppointConfirmAction(AppointAction appointaction, Packet packet) {
    	super(); 
        appointAction = appointaction;
        this.packet = packet;
    }

    @Override
    public final void onAction(ActionButton actionbutton) {
        packet.send();
        // Index -1 matches no row, so MemberListRenderer drops the highlight.
        appointAction.panel.selectedMember = null;
        appointAction.panel.selectedIndex = -1;
        ((Window) actionbutton.getUserData()).dismiss();
    }
}
