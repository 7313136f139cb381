/*
 * Handles the reward dialog's return button by opening an overlay whose RewardReturnConfirmHandler
 * sends the return packet. Unlike BattleWinReturnHandler, it leaves the player's status as it is.
 */
package com.ralbero.battle.pass;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RewardReturnHandler implements ActionButtonHandler {
    final BattleRewardDialog owner;

    RewardReturnHandler(BattleRewardDialog this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onAction(ActionButton source) {
        OverlayManager.renderOverlay(new RewardReturnConfirmHandler(this));
    }
}
