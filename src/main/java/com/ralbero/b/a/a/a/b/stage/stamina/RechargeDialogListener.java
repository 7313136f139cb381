/*
 * Handles the buttons of the dialog from showRechargeDialog: every press plays sound 1007 and
 * closes the Window stored as the button's user data, which is cast without a check.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.reward.ui2.VipWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class RechargeDialogListener implements ActionButtonHandler {
    final StageSelectScreen screen;

    RechargeDialogListener(StageSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // Only an exact text match with the dialog's second option, internal spaces included,
        // opens VipWindow and also closes the stage screen.
        if ("充    值".equalsIgnoreCase(button.getText())) {
            VipWindow.getInstance().start();
            this.screen.dismiss();
        }

        ((Window) button.getUserData()).dismiss();
    }
}
