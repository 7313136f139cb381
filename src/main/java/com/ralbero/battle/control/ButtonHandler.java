package com.ralbero.battle.control;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * The press toggles only closed to opening or open to closing. Presses while opening or closing
 * are ignored. The clock is hidden while the panel opens.
 */
final class ButtonHandler implements ActionButtonHandler {

    final ActionPanel panel;

    ButtonHandler(ActionPanel panel0) {
        panel = panel0;
    }

    @Override
    public void onAction(ActionButton button) {
        if (panel.state == 0) {
            SoundBank.getInstance().play(1001);
            ClockBar.getInstance().setVisible(false);
            panel.state = 1;
            panel.animating = true;

        } else if (panel.state == 2) {
            SoundBank.getInstance().play(1001);
            ClockBar.getInstance().setVisible(true);
            panel.state = 3;
            panel.animating = true;
        }
    }
}
