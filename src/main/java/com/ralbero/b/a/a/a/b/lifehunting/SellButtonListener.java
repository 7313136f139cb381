/*
 * Handler for the sell button in LifeHuntingPanel's bottom panel. refreshBottomButtons disables
 * that button when no pool slot has a target.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Opens the window returned by SellWindow.getInstance on every press.
 */
final class SellButtonListener implements ActionButtonHandler {
    final LifeHuntingPanel panel;

    SellButtonListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        SellWindow.getInstance().start();
    }
}
