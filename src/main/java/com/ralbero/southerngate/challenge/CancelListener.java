/*
 * Cancel button handler for RewardDialog: it plays sound 1007 and then dismisses the dialog it was
 * built with.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CancelListener implements ActionButtonHandler {
    final RewardDialog outer;

    CancelListener(RewardDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        outer.dismiss();
    }
}
