/*
 * Handles the choice in the confirmation list by comparing the clicked button's text with the two
 * labels offered by DeleteConfirmListener. The first label sends the delete request through the
 * original DeleteRoleDialog. The second label only closes the list, and any other text does
 * nothing.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class DeleteConfirmResultListener implements ActionButtonHandler {
    final DeleteConfirmListener parent;

    DeleteConfirmResultListener(DeleteConfirmListener deleteConfirmListener) {
        this.parent = deleteConfirmListener;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        if ("确定".equalsIgnoreCase(actionButton.getText())) {
            SoundBank.getInstance().play(1007);
            // The request is sent before the list window, taken from the button's user data, is
            // closed.
            this.parent.owner.sendDeleteRequest();
            ((Window) actionButton.getUserData()).dismiss();
        } else if ("取消".equalsIgnoreCase(actionButton.getText())) {
            SoundBank.getInstance().play(1007);
            ((Window) actionButton.getUserData()).dismiss();
        }
    }
}
