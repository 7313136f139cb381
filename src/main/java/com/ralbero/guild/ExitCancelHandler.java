/*
 * Closes the exit confirmation dialog when its cancel button is pressed, sending nothing.
 */
package com.ralbero.guild;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 退出确认框的“取消”处理：关闭确认框。
 */
final class ExitCancelHandler implements ActionButtonHandler {
    /**
     * 构造点击处理器。
     * 
     * @param p
     *            发起的点击处理器
     */
    ExitCancelHandler(final ExitGuildClickHandler p) {
        super();
    }

    /**
     * Expects the button's user data to be the AnimatedScreen holding it; any other object makes
     * the cast fail.
     */
    @Override
    public final void onAction(final ActionButton button) {
        ((AnimatedScreen) button.getUserData()).dismiss();
    }
}
