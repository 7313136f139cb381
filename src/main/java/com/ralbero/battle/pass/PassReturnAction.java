/*
 * Return-button handler used by PassScreen when there is nothing to claim. It calls flushState on
 * the player, then shows an overlay whose PassReturnHandler sends the battle-id packet.
 */
package com.ralbero.battle.pass;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PassReturnAction implements ActionButtonHandler {
    final PassScreen screen;

    PassReturnAction(PassScreen screen) { this.screen = screen; }

    @Override
    public final void onAction(ActionButton button) {
        GameManager.getInstance().getPlayerStats().getPlayer().flushState();
        OverlayManager.renderOverlay(new PassReturnHandler(this));
    }
}
