/*
 * Listens to the overlay window opened by StageBattleHandler and does its work only when that
 * window reaches the foreground state.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.net.Packet;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class StageBattleCallback implements WindowListener {
    StageBattleCallback(StageBattleHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onStateChanged(Window window, byte state) {
        // Other state changes are ignored, so the packet goes out only on a change to the
        // foreground state.
        if (state == Window.WINDOW_STATE_FOREGROUND) {
            PhaseCounter.getInstance().reset();
            Packet packet = Packet.create(12289);
            // The trailer is written as the stage's stars value, then a zero int, before send().
            packet.getTrailer().writeInt(this.parent.panel.stage.getStars());
            packet.getTrailer().writeInt(0);
            packet.send();
        }
    }
    private final StageBattleHandler parent;
}
