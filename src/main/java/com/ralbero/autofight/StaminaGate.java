/*
 * Button handler for SweepWindow that plays a click sound and compares the stage's stamina cost
 * with the player's stamina. With too little stamina it shows a choice dialog; otherwise it opens
 * an overlay whose ReplyHandler sends the request.
 */
package com.ralbero.autofight;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StaminaGate implements ActionButtonHandler {
    StaminaGate(SweepWindow sweepWindow) {
        panel = sweepWindow;
    }

    @Override
    public final void onAction(ActionButton b) {
        SoundBank.getInstance().play(1007);
        // Only a cost strictly greater than the stamina blocks the request, so equal stamina
        // passes.
        if (panel.stageData.getStaminaCost() > GameManager.getInstance().getPlayerStats().getStamina()) {
            CraftHelper.showChoiceDialog("体力不足,是否补充?");
        } else {
            OverlayManager.renderOverlay(new ReplyHandler(this));
        }

    }

    final SweepWindow panel;
}
