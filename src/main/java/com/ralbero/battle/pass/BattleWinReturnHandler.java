/*
 * Handles BattleWinDialog's return button by clearing the player's status. It then opens an
 * overlay whose listener, BattleWinConfirmHandler, sends the return packet once that overlay
 * reaches the foreground.
 */
package com.ralbero.battle.pass;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BattleWinReturnHandler implements ActionButtonHandler {
    final BattleWinDialog owner;

    BattleWinReturnHandler(BattleWinDialog this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onAction(ActionButton source) {
        GameManager.getInstance().getPlayerStats().getPlayer().clearStatus();
        OverlayManager.renderOverlay(new BattleWinConfirmHandler(this));
    }
}
