/*
 * Dismisses the Window stored as the button's user data. It then opens a new PromptDialog only
 * when the button's text equals "补充", ignoring case.
 */
package com.ralbero.battle.hud;

import com.ralbero.recharge.ui.PromptDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class RefillHandler implements ActionButtonHandler {

    @Override
    public final void onAction(ActionButton action) {
        // User data must be a Window; any other type throws ClassCastException here.
        Window dialog = (Window) action.getUserData();
        dialog.dismiss();

        //popup refill dialog
        if ("补充".equalsIgnoreCase(action.getText())) {
            PromptDialog refill = new PromptDialog();
            refill.start();
        }
    }
}
