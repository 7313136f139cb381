/*
 * Handles a press on one of the five hunter slots. It plays sound 1007. Only when the slot holds a
 * highlighted HunterHeadIcon does it mark the panel operating and request a single, non-automatic
 * hunt.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotSelectListener implements ActionButtonHandler {
    final LifeHuntingPanel panel;

    SlotSelectListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        HunterHeadIcon headIcon = (HunterHeadIcon) button.getUserData();
        if (headIcon != null && headIcon.isHighlighted()) {
            panel.setOperating(true);
            LifeHuntingPanel.requestHunt(false);
        }
    }
}
