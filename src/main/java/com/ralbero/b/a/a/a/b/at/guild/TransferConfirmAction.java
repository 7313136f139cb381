/*
 * Closes the dialog, then sends the leader transfer request with the selected member's id written
 * to both trailer and body, and clears the member panel's selection.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

/** * 

转让会长确认动作处理 */

final class TransferConfirmAction implements ActionButtonHandler {
    final TransferLeaderAction transferLeaderAction;
    
     TransferConfirmAction(TransferLeaderAction transferleaderaction) {
    	super();
        transferLeaderAction = transferleaderaction;
    }

    @Override
    public final void onAction(ActionButton actionbutton) {
        ((Window) actionbutton.getUserData()).dismiss();
        Packet p = Packet.create(12691);
        // The member is read at confirm time; TransferLeaderAction only checked for role 2 when
        // the dialog opened.
        p.getTrailer().writeLong(transferLeaderAction.panel.selectedMember.getId());
        p.getBody().writeLong(transferLeaderAction.panel.selectedMember.getId());
        p.send();
        transferLeaderAction.panel.selectedMember = null;
        transferLeaderAction.panel.selectedIndex = -1;
    }
}
