package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Plays the click sound, then has the owner submit the new character.
 */
final class SubmitCharacterListener implements ActionButtonHandler {
    final CharacterCreateScreen owner;

    SubmitCharacterListener(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        CharacterCreateScreen.submitCharacter(this.owner);
    }
}
