/*
 * Confirm handler for RechargeDialog: it checks that the player can afford the dialog's price
 * before running its confirmAction and dismissing it. Currency 1 is checked against gold, and
 * every other currency value is checked against real money. On a shortfall it shows a red notice
 * and returns, leaving the dialog open.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PayConfirmHandler implements ActionButtonHandler {
    final RechargeDialog dialog;

    PayConfirmHandler(RechargeDialog o) {
        this.dialog = o;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        if (dialog.currency == 1) {
            if (GameManager.getInstance().getPlayerStats().getGold() < dialog.price) {
                new FloatingText("金币数量不足", 0xff0000, 0).show();
                return;
            }
        } else {
            if (GameManager.getInstance().getPlayerStats().getRealMoney() < dialog.price) {
                new FloatingText("元宝数量不足", 0xff0000, 0).show();
                return;
            }
        }
        // confirmAction must already have been set through setConfirmAction, because it is called
        // without a null check.
        dialog.confirmAction.onAction(actionButton);
        dialog.dismiss();
    }
}
