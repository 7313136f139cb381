/*
 * Overlay listener for PassReturnAction: when the overlay window reports WINDOW_STATE_FOREGROUND
 * it sends packet 12289 with the current battle id followed by a zero int, and it ignores every
 * other state.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class PassReturnHandler implements WindowListener {
    final PassReturnAction action;

    PassReturnHandler(PassReturnAction action) { this.action = action; }

    @Override
    public final void onStateChanged(Window window, byte eventType) {
        if (eventType == Window.WINDOW_STATE_FOREGROUND) {
            Packet packet = Packet.create(12289);
            packet.getTrailer().writeInt(GameManager.getInstance().getState().getBattleId());
            packet.getTrailer().writeInt(0);
            packet.send();
        }
    }
}
