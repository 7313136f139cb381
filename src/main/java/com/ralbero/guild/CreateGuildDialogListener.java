/*
 * Installed by CreateGuildClickHandler on a dialog it has just dismissed. When that dialog reaches
 * the disposed state, the listener starts CreateGuildDialog again, so the user gets a freshly
 * started dialog.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.CreateGuildDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * 创建公会对话框的监听器。对话框进入状态4后重新显示对话框。
 */
final class CreateGuildDialogListener implements WindowListener {

    final CreateGuildClickHandler owner;

    CreateGuildDialogListener(CreateGuildClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(Window window, byte oldState) {
        // oldState is ignored, so any change into the disposed state triggers the restart.
        if (window.state == Window.WINDOW_STATE_DISPOSED) {
            CreateGuildDialog.getInstance().start();
        }
    }
}
