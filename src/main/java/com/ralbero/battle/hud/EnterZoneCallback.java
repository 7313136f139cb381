/*
 * Window listener created by PvpMatchController.setAutoMove and handed to
 * OverlayManager.renderOverlay. When the watched window reaches the foreground state, it sends
 * packet 12289 with the zone level and then the transport id, both as ints.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class EnterZoneCallback implements WindowListener {
    final PvpMatchController owner;
    private final int targetLevel;
    private final int transportId;

    EnterZoneCallback(PvpMatchController controller, int requestedZoneLevel, int itemID) {
        this.owner = controller;
        this.targetLevel = requestedZoneLevel;
        this.transportId = itemID;
    }

    @Override
    public final void onStateChanged(Window window, byte status) {
        // Other state changes send nothing.
        if (status == Window.WINDOW_STATE_FOREGROUND) {
            Packet p = Packet.create(12289);
            p.getTrailer().writeInt(this.targetLevel);
            p.getTrailer().writeInt(this.transportId);
            p.send();
        }
    }
}
