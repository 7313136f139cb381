/*
 * Handles the only button TextDialogWindow adds. It closes the owning dialog and then plays sound
 * 1007 through the SoundBank singleton.
 */
package com.ralbero.treasure.share;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DialogConfirmHandler implements ActionButtonHandler {
    final TextDialogWindow owner;

    DialogConfirmHandler(TextDialogWindow textDialogWindow) {
        this.owner = textDialogWindow;
    }

    @Override
    public final void onAction(ActionButton abstractbutton) {
        this.owner.close();
        SoundBank.getInstance().play(1007);
    }
}
