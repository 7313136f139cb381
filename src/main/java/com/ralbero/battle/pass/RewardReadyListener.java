/*
 * Sets the dialog's rewardReady flag when its window reaches the foreground, which lets
 * RewardDialogPainter begin scrolling the values in.
 */
package com.ralbero.battle.pass;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class RewardReadyListener implements WindowListener {
    final BattleRewardDialog owner;

    RewardReadyListener(BattleRewardDialog this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onStateChanged(Window source, byte state) {
        if (state == Window.WINDOW_STATE_FOREGROUND) {
            this.owner.rewardReady = true;
        }
    }
}
