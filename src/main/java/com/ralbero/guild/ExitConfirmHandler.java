/*
 * Confirms leaving the guild: closes the choice dialog, then sends request 12804.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 退出确认框的“确定”处理：关闭确认框并发送退出请求。
 */
final class ExitConfirmHandler implements ActionButtonHandler {
    /**
     * 构造点击处理器。
     * 
     * @param p
     *            发起的点击处理器
     */
    ExitConfirmHandler(final ExitGuildClickHandler p) {
        super();
    }

    @Override
    public final void onAction(final ActionButton button) {
        ((AnimatedScreen) button.getUserData()).dismiss();
        // The request goes out only after the dismiss call; as in the cancel handler, the button's
        // user data must be the dialog.
        Packet.create(12804).send();
    }
}
