/*
 * Handler in the stamina package. It plays sound 1007 and opens a PromptDialog only for the "获得体力"
 * button, then on every press dismisses the window held in the button's user data and refreshes
 * SweepDialog.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.recharge.ui.PromptDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class StaminaButtonListener implements ActionButtonHandler {
    final SweepDialog owner;

    StaminaButtonListener(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        if ("获得体力".equalsIgnoreCase(button.getText())) {
            new PromptDialog().start();
        }
        ((Window) button.getUserData()).dismiss();
        // The refresh runs after the dismissal, whichever text the button had.
        owner.refresh();
    }
}
