/*
 * Handles the one-key hunt button. It plays sound 1007 and opens a recharge dialog if the player's
 * VIP level is below HuntManager.getState. While the panel is still operating, it shows a red
 * floating notice; otherwise it marks the panel operating and requests an automatic hunt.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.client.screens.modules.features.reward.VipRechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OneKeyHuntListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    OneKeyHuntListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        byte requireVipLevel = HuntManager.getInstance().getState();
        int gold = GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel();
        // An equal VIP level passes; only a lower one opens the dialog.
        if (gold < requireVipLevel) {
            new VipRechargeDialog("需要<c=0x18FF00>VIP"
                    + (int) requireVipLevel + "</c>才能使用<c=0x18FF00>一键猎命</c>，是否立即充值？")
                    .start();
        } else {

            if (panel.operating) {
                new FloatingText("上次操作未完 ，请耐心等待!", 0xff0000, 0).show();
            } else {
                // operating is set before the request, and setOperating disables this button. A
                // press that still arrives meanwhile gets only the notice.
                panel.setOperating(true);
                LifeHuntingPanel.requestHunt(true);
            }

        }
    }
}
