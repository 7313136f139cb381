/*
 * The recharge text opens the VIP window and closes the explore panel. Every click then dismisses
 * the Window held as the button's user data, so that user data must be a Window or the cast
 * throws.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.reward.ui2.VipWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class RechargeClickListener implements ActionButtonHandler {
    final ExplorePanel panel;

    RechargeClickListener(final ExplorePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        if ("立即充值".equalsIgnoreCase(actionButton.getText())) {
            VipWindow.getInstance().start();
            this.panel.close();
        }
        ((Window)actionButton.getUserData()).dismiss();
    }
}
