/*
 * Routes the exchange button by its text after playing sound 1007. The exchange text sends packet
 * 12660 and then shows the loading dialog, the exhausted text shows a floating notice, and the
 * shortage text opens the panel's recharge prompt; other text only plays the sound.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ExchangeClickListener implements ActionButtonHandler {
    final ExplorePanel panel;

    ExchangeClickListener(final ExplorePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        if ("立即换取".equalsIgnoreCase(actionButton.getText())) {
            Packet.create(12660).send();
            OverlayManager.showLoadingDialog();
            return;
        }
        if ("次数不足".equalsIgnoreCase(actionButton.getText())) {
            new FloatingText("次数已耗尽,请明日再来", 16711680, 0).start();
            return;
        }
        if ("元宝不足".equalsIgnoreCase(actionButton.getText())) {
            ExplorePanel.showRechargePrompt(this.panel);
        }
    }
}
