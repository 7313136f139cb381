/*
 * Handles the top panel's back button by selecting index 1 of the panel's root ItemPicker, which
 * is the hunter view that buildLayout adds second.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ToHuntScreenListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    ToHuntScreenListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        panel.rootLayer.setSelectedIndex((byte) 1);
    }
}
