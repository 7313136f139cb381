package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Plays the shared click sound, then asks the server for a random name.
 */
final class RandomNameListener implements ActionButtonHandler {
    final CharacterCreateScreen owner;

    RandomNameListener(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        this.owner.requestRandomName();
    }
}
