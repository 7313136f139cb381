/*
 * Closes the dialog that holds the pressed button. The dialog is read back from the button's user
 * data, so the dialog must store itself there.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.widget.AnimatedScreen;

final class CancelAction implements ActionButtonHandler {
    final TrainSlotClick owner;

    CancelAction(TrainSlotClick owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton cancelButton) {
        AnimatedScreen dialog = (AnimatedScreen) cancelButton.getUserData();
        dialog.dismiss();
    }
}
