/*
 * Shared click handler for money menu buttons: it passes the pressed button to
 * TabDispatcher.dispatchCommand, then dismisses the panel's host window.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.battle.hud.TabDispatcher;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class MoneyMenuClickHandler implements ActionButtonHandler {

    final MoneyMenuPanel owner;

    MoneyMenuClickHandler(MoneyMenuPanel owner) {
        this.owner = owner;
        return;
    }

    @Override
    public final void onAction(ActionButton button) {
        TabDispatcher.dispatchCommand(button);
        this.owner.window.dismiss();
        return;
    }
}
