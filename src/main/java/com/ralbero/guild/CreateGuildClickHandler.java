package com.ralbero.guild;

import com.ralbero.guild.dialog.CreateGuildDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 创建公会按钮处理器。点击时弹出/显示创建公会对话框。
 */
final class CreateGuildClickHandler implements ActionButtonHandler {

    final GuildListWindow owner;

    CreateGuildClickHandler(GuildListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        // An open dialog is dismissed here, and the listener restarts it at state 4. isOpen
        // avoids creating a dialog just to dismiss it.
        if (CreateGuildDialog.isOpen()) {
            CreateGuildDialog.getInstance().dismiss();
            CreateGuildDialog.getInstance().setListener(new CreateGuildDialogListener(this));
        } else {
            CreateGuildDialog.getInstance().start();
        }
    }
}
