/*
 * Sends the shop refresh request, packet 12946 with an empty body, when the refresh payment dialog
 * is confirmed.
 */
package com.ralbero.arena.shop;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmRefreshListener implements ActionButtonHandler {
    final RefreshClickListener owner;
    
    ConfirmRefreshListener(RefreshClickListener o) { this.owner = o; }
    
    @Override
    public final void onAction(ActionButton b) {
        Packet packet = Packet.create(12946);
        
        packet.send();
    }
}
