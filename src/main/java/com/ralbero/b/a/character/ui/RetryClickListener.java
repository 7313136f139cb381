package com.ralbero.b.a.character.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

// ═══════════════════════════════════════════
//  通讯中断提示框按钮点击监听器 — 返回账号页面
// ═══════════════════════════════════════════

final class RetryClickListener implements ActionButtonHandler {

    final LoginConnectionListener owner;

    RetryClickListener(final LoginConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        // LoginWindow.returnToAccount dismisses the alert through the button's user data and returns to the
        // account screen.
        LoginWindow.returnToAccount(button);
    }
}
