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
        // Every button of the reminder alert is passed unchanged to LoginWindow.draw, the alert
        // button's click: it closes the alert and returns to the account screen.
        LoginWindow.draw(actionButton);
    }
}
