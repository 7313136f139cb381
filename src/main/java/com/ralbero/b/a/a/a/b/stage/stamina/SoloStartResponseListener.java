/*
 * Waits for the overlay window to reach the foreground. It then resets the shared PhaseCounter and
 * sends packet 12289, which carries the stage's stars value followed by an int 0.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.net.Packet;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class SoloStartResponseListener implements WindowListener {
    final SoloStartListener owner;

    SoloStartResponseListener(SoloStartListener owner)  {this.owner =owner; }

    @Override
    public final void onStateChanged(Window window, byte newState) {
        // Any other state change sends nothing.
        if (newState == Window.WINDOW_STATE_FOREGROUND) {
            PhaseCounter.getInstance().reset();
            Packet pkt = Packet.create(12289);
            pkt.getTrailer().writeInt(owner.owner.stageData.getStars());
            pkt.getTrailer().writeInt(0);
            pkt.send();
        }
    }
}
