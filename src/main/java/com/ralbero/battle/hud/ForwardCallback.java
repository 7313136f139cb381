package com.ralbero.battle.hud;

import com.ralbero.b.a.character.ui.LoginWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ForwardCallback implements ActionButtonHandler {
    final ServerPacketHandler owner;

    ForwardCallback(ServerPacketHandler serverPacketHandler) {
        super();
        owner = serverPacketHandler;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        // Every button of the reminder alert is passed unchanged to LoginWindow.returnToAccount, the alert
        // action that closes the alert and goes back to the account screen.
        LoginWindow.returnToAccount(actionButton);
    }
}
