/*
 * Installs a PanelResultCallback as the CharacterCreateScreen's window listener, then dismisses
 * the screen. The server list therefore starts only once the screen reports that it is disposed.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class PanelConfirmListener implements ActionButtonHandler {
    final CharacterCreateScreen owner;

    PanelConfirmListener(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        this.owner.setListener(new PanelResultCallback(this));
        this.owner.dismiss();
    }
}
