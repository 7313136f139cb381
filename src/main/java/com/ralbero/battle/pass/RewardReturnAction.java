/*
 * Return-button handler of RewardDialog. It plays a sound and calls flushState on the player, then
 * shows an overlay whose RewardReturnHandler2 sends the battle-id packet once the overlay is in
 * front.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RewardReturnAction implements ActionButtonHandler {
    final RewardDialog dialog;

    RewardReturnAction(RewardDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        GameManager.getInstance().getPlayerStats().getPlayer().flushState();
        OverlayManager.renderOverlay(new RewardReturnHandler2(this));
    }
}
