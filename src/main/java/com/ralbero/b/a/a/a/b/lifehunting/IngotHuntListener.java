/*
 * Handles the ingot hunt button. If the player's VIP level is below the level from
 * HuntManager.getMode, it opens a recharge dialog. Otherwise it sends packet 12389 when the
 * player's real money covers the cost from HuntManager.getLevel, or opens a recharge dialog naming
 * that cost.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.client.screens.modules.features.reward.VipRechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class IngotHuntListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    IngotHuntListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        // The argument goes straight to setDisabled, so this disables the ingot button on every
        // press, before any check runs.
        panel.setIngotButtonEnabled(true);
        byte requireVipLevel = HuntManager.getInstance().getMode();
        int gold = GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel();

        // An equal VIP level passes; only a strictly lower one opens the dialog.
        if (gold < requireVipLevel) {
            new VipRechargeDialog("需要<c=0x18FF00>VIP"
                    + (int) requireVipLevel + "</c>才能使用<c=0x18FF00>元宝猎命</c>，是否立即充值？")
                    .start();
        } else {
            int huntingLevel = HuntManager.getInstance().getLevel();
            // Equal amounts pass: a cost of 50 with exactly 50 real money sends the request.
            if (huntingLevel <= GameManager.getInstance().getPlayerStats().getRealMoney()) {
                Packet p = Packet.create(12389);
                p.send();
            } else {
                int needGold = + huntingLevel;
                new VipRechargeDialog("<c=0x18FF00>元宝猎命</c>需要<c=0x18FF00>" + needGold +
                        "元宝</c>，是否立即充值？").start();
            }

        }
    }
}
