/*
 * After playing sound 1007, the shortage text opens the recharge prompt. Any other text shows the
 * loading dialog and sends a packet chosen by stage.isFlag(): 12672 when the flag is set and 12661
 * when it is not. Here the dialog is shown before the packet is sent.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class IngotShortageListener implements ActionButtonHandler {
    final ExplorePanel panel;
    private final PlayerStatus stage;

    IngotShortageListener(final ExplorePanel panel, final PlayerStatus stage) {
        this.panel = panel;
        this.stage = stage;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        if ("元宝不足".equalsIgnoreCase(actionButton.getText())) {
            ExplorePanel.showRechargePrompt(this.panel);
            return;
        }
        if (this.stage.isFlag()) {
            OverlayManager.showLoadingDialog();
            Packet.create(12672).send();
            return;
        }
        OverlayManager.showLoadingDialog();
        Packet.create(12661).send();
    }
}
