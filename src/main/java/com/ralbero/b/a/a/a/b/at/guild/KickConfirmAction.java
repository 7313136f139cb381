/*
 * Closes the dialog, then sends the kick request with the selected member's id in both trailer and
 * body, and clears the selection.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/** 
 * 踢出公会确认动作处理 
 */
final class KickConfirmAction implements ActionButtonHandler {
    final KickMemberAction kickActon;
    
    KickConfirmAction(KickMemberAction kickmemberaction) {
    	super();
        kickActon = kickmemberaction;
    }  
    
    @Override
    public final void onAction(ActionButton actionbutton) {
        ((Window) actionbutton.getUserData()).dismiss();
        Packet p = Packet.create(12681);
        // The member is read now rather than when the dialog opened, so it must still be selected.
        // After sending, selectedIndex -1 removes the highlight.
        p.getTrailer().writeLong(kickActon.panel.selectedMember.getId());
        p.getBody().writeLong(kickActon.panel.selectedMember.getId());
        p.send();
        kickActon.panel.selectedMember = null;
        kickActon.panel.selectedIndex = -1;
    }
}
