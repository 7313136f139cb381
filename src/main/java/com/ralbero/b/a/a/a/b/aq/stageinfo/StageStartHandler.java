/*
 * On a tap, plays the click sound, starts StageScreen with a 0.1 to 0.9 fade in fast mode, then
 * closes the owning StageWindow.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StageStartHandler implements ActionButtonHandler {
    StageStartHandler(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // The fade settings are applied before start() so that the opening uses them.
        StageScreen.getInstance().setFade(0.1f, 0.9f);
        StageScreen.getInstance().setFastFade();
        StageScreen.getInstance().start();
        this.owner.close();
    }

    private final StageWindow owner;
}
