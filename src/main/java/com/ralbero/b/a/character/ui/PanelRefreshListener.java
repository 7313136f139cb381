package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Plays the shared click sound, then hands off to the owner's getPriority.
 */
final class PanelRefreshListener implements ActionButtonHandler {
    final CharacterCreateScreen owner;

    PanelRefreshListener(CharacterCreateScreen cameraShakeListener) {
        this.owner = cameraShakeListener;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        this.owner.getPriority();
    }
}
