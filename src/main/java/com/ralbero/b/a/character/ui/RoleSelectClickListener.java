/*
 * Click handler for a character button on ServerSelectScreen. It plays sound 1007 and records its
 * character as the selection in ServerList, which RoleButtonRenderer reads on the next paint to
 * brighten that button.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RoleSelectClickListener implements ActionButtonHandler {
    final ServerSelectScreen owner;
    private final CharacterInfo character;

    RoleSelectClickListener(ServerSelectScreen serverSelectScreen, CharacterInfo characterInfo) {
        this.owner = serverSelectScreen;
        this.character = characterInfo;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        ServerList.getInstance().setSelectedCharacter(this.character);
    }
}
