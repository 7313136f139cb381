/*
 * Cancel handler for DeleteRoleDialog. It plays sound 1007 and dismisses the owning dialog without
 * sending any request, so the role is left as it is.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DeleteCancelListener implements ActionButtonHandler {
    final DeleteRoleDialog owner;

    DeleteCancelListener(DeleteRoleDialog deleteRoleDialog) {
        this.owner = deleteRoleDialog;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        this.owner.dismiss();
    }
}
