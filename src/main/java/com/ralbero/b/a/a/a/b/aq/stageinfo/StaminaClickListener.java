/*
 * Handles a button in the sweep dialog. It plays sound 1007 and opens a new PromptDialog when the
 * button text equals 获得体力, ignoring case. It then dismisses the Window stored as the button's user
 * data, and then the owning SweepDialog.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.recharge.ui.PromptDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class StaminaClickListener implements ActionButtonHandler {
    final SweepDialog owner;

    StaminaClickListener(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        if ("获得体力".equalsIgnoreCase(button.getText())) {
            (new PromptDialog()).start();
        }

        ((Window) button.getUserData()).dismiss();
        owner.dismiss();
    }
}
