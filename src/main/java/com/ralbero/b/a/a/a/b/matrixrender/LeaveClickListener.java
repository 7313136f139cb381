/*
 * Button handler that, on every click, creates packet 12328 and sends it as built, adding no
 * fields and changing nothing on the screen itself.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LeaveClickListener implements ActionButtonHandler
{
    final TeamRoomScreen owner;
    
    LeaveClickListener(final TeamRoomScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        Packet.create(12328).send();
    }
}
