/*
 * Opens the other-guilds list window. When that window is already open, it dismisses it and sets
 * OtherGuildDialogListener to start it again.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * “其他公会”按钮的点击处理。
 */
final class OtherGuildClickHandler implements ActionButtonHandler {

    /**
     * 构造点击处理器。
     * 
     * @param o2
     *            所属的公会窗口
     */
    OtherGuildClickHandler(final GuildScreen o2) {
        super();
    }

    @Override
    public final void onAction(final ActionButton button) {
        // A list window that is not open is simply started, with no listener set.
        if (GuildListWindow.isOpen()) {
            GuildListWindow.getInstance().dismiss();
            GuildListWindow.getInstance().setListener(new OtherGuildDialogListener(this));
        } else {
            GuildListWindow.getInstance().start();
        }
    }
}
