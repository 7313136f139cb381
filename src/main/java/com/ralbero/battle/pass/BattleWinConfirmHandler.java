/*
 * Listens to the overlay that BattleWinReturnHandler opens. When that window reports the
 * foreground state, it sends packet 12289 carrying the current scene id followed by 0.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class BattleWinConfirmHandler implements WindowListener {
    final BattleWinReturnHandler owner;

    BattleWinConfirmHandler(BattleWinReturnHandler this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onStateChanged(Window source, byte state) {
        // Every other state change is ignored, so the packet goes out only on the foreground
        // transition.
        if (state == Window.WINDOW_STATE_FOREGROUND) {
            Packet outgoing = Packet.create(12289);
            outgoing.getTrailer().write(GameManager.getInstance().getState().getSceneId());
            outgoing.getTrailer().write(0);
            outgoing.send();
        }
    }
}
