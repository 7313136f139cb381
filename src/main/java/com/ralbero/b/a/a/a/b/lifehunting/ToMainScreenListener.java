/*
 * Handles the bottom back button by selecting index 0 of the panel's root ItemPicker, which is the
 * top panel that buildLayout adds first.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ToMainScreenListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    ToMainScreenListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        panel.rootLayer.setSelectedIndex((byte) 0);
    }
}
