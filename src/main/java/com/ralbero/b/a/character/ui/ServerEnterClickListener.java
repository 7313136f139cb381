/*
 * Handles the enter button on the role selection window: after a sound, and only while the window
 * is in the foreground state with a valid selected role, it clears the overlay, sets the network
 * client's status to the role's level and sends packet 8196.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

//  进入游戏点击处理器
// ═══════════════════════════════════════════

final class ServerEnterClickListener implements ActionButtonHandler {

    final ServerListWindow owner;

    ServerEnterClickListener(final ServerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // A press while the window is in any other state only plays the sound.
        if (owner.state == Window.WINDOW_STATE_FOREGROUND) {
            if (owner.selectedIndex <= RoleNameHolder.getInstance().getEntries().size() - 1) {
                RoleData currentRole = (RoleData) RoleNameHolder.getInstance()
                        .getEntries().elementAt(owner.selectedIndex);
                OverlayManager.renderOverlay(null);
                NetworkClient.getInstance().setStatus(currentRole.getLevel());
                Packet.create(8196).send();
            }
        }
    }
}
