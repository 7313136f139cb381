/*
 * Attached to GuildListWindow in its onInit. When the list window enters the closing state, it
 * dismisses any open create or apply dialog, so neither outlives the list.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.ApplyGuildDialog;
import com.ralbero.guild.dialog.CreateGuildDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * 公会列表窗口监听器。窗口进入状态3时关闭子对话框。
 */
final class GuildListListener implements WindowListener {

    final GuildListWindow owner;

    GuildListListener(GuildListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(Window window, byte oldState) {
        // Only the closing state is handled; every other transition is ignored.
        if (window.state == Window.WINDOW_STATE_CLOSING) {
            // isOpen is checked first so that closing does not create a dialog singleton just to
            // dismiss it.
            if (CreateGuildDialog.isOpen()) {
                CreateGuildDialog.getInstance().dismiss();
            }
            if (ApplyGuildDialog.isOpen()) {
                ApplyGuildDialog.getInstance().dismiss();
            }
        }
    }
}
