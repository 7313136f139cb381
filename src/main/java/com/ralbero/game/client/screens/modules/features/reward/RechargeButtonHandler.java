package com.ralbero.game.client.screens.modules.features.reward;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Answers VipRechargeDialog's recharge button by starting a floating red-valued text saying
 * recharge is not open yet; the dialog reference is not used.
 */
final class RechargeButtonHandler implements ActionButtonHandler {
    final VipRechargeDialog dialog;

    RechargeButtonHandler(VipRechargeDialog this$0) {
        this.dialog = this$0;
    }

    @Override
    public final void onAction(ActionButton source) {
        new FloatingText("充值暂未开放", 16711680, 0).start();
    }
}
