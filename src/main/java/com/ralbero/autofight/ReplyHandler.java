/*
 * Window listener created by StaminaGate that, when the overlay reaches the foreground, sends
 * packet 12289 carrying the stage's star value and a zero int.
 */
package com.ralbero.autofight;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ReplyHandler implements WindowListener {
    ReplyHandler(StaminaGate staminaGate) {
        owner = staminaGate;
    }

    @Override
    public final void onStateChanged(Window window, byte state) {
        // Other state changes are ignored, so the packet goes out only on foreground transitions.
        if (state != Window.WINDOW_STATE_FOREGROUND) {
            return;
        }

        Packet packet = Packet.create(12289);
        packet.getTrailer().writeInt(owner.panel.stageData.getStars());
        packet.getTrailer().writeInt(0);
        packet.send();
    }

    final StaminaGate owner;
}
