package com.ralbero.battle.hud;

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
        // Every button of the reminder alert is passed unchanged to TabDispatcher.dispatchCommand,
        // which opens the screen its label names.
        TabDispatcher.dispatchCommand(actionButton);
    }
}
