/*
 * Cancel-button handler for RechargeDialog: it plays sound 1007 and dismisses the dialog it was
 * built with.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseHandler implements ActionButtonHandler {
    final RechargeDialog dialog;

    CloseHandler(RechargeDialog o1) {
        this.dialog = o1;
    }

    @Override
    public final void onAction(ActionButton btn) {
        SoundBank.getInstance().play(1007);
        dialog.dismiss();
    }
}
