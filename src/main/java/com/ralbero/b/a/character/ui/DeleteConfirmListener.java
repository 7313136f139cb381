/*
 * First-stage delete handler. After sound 1007 it opens a confirmation list dialog with two
 * options, routes the choice to DeleteConfirmResultListener, and closes the DeleteRoleDialog.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DeleteConfirmListener implements ActionButtonHandler {
    final DeleteRoleDialog owner;

    DeleteConfirmListener(DeleteRoleDialog deleteRoleDialog) {
        this.owner = deleteRoleDialog;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        OverlayManager.showListDialog("删除后不可恢复,是否继续删除?", new String[]{"确定", "取消"}, new DeleteConfirmResultListener(this));
        // The owner is dismissed after the prompt is shown, and the result listener still reaches
        // it through this listener's owner field.
        this.owner.dismiss();
    }
}
