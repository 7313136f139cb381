/*
 * Handler for the lock button in LifeHuntingPanel's bottom panel. refreshBottomButtons disables
 * that button when no pool slot has a target.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Opens the dialog returned by LockerDialog.getInstance on every press.
 */
final class LockButtonListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    LockButtonListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        LockerDialog.getInstance().start();
    }
}
