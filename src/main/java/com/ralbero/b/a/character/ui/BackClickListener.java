/*
 * Handles a press of the back button. It installs a ConfirmCallback as the window's listener and
 * then calls dismiss, which on ServerListWindow only starts the exit slide, so the callback is in
 * place before the window is later disposed.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

//  返回按钮点击监听器
// ═══════════════════════════════════════════

final class BackClickListener implements ActionButtonHandler {

    final ServerListWindow owner;

    BackClickListener(final ServerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        owner.setListener(new ConfirmCallback(this));
        owner.dismiss();
    }
}
