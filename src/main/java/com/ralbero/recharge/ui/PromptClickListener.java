/*
 * Handles the prompt dialog's action button by branching on the button's text, and dismisses the
 * dialog afterwards.
 */
package com.ralbero.recharge.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PromptClickListener
implements ActionButtonHandler {
    final PromptDialog dialog;

    PromptClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        if ("".equals(actionButton.getText())) {
            new FloatingText("\u5145\u503c\u6682\u672a\u5f00\u653e", 16711680, 0).start();
        } else if ("".equals(actionButton.getText())) {
            Packet.create(12824).send();
        }
        // The dialog is dismissed whichever branch ran, and also when neither matched.
        this.dialog.dismiss();
    }
}
