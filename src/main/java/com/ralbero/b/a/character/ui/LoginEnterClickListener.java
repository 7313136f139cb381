/*
 * Handles the enter button on the login window: plays a sound, clears the owner's disconnect flag,
 * and either shows a red floating prompt when no zone is selected, or passes the zone's details to
 * the network client, attaches a LoginConnectionListener and starts connecting.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

//  进入游戏按钮点击监听器
// ═══════════════════════════════════════════

final class LoginEnterClickListener implements ActionButtonHandler {

    final LoginWindow owner;

    LoginEnterClickListener(final LoginWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // Cleared so this new connection attempt can show the interruption alert again.
        owner.disconnectHandled = false;
        CharacterInfo selectedZone = ServerList.getInstance().getSelectedCharacter();
        if (selectedZone == null) {
            new FloatingText("首次使用,请先选区", 0xFF0000, 0).start();
        } else {
            NetworkClient.getInstance().setPrimary(selectedZone.getTitle(), selectedZone.getLevel());
            NetworkClient.getInstance().setSecondary(selectedZone.getVocationName(), selectedZone.getScore());
            NetworkClient.getInstance().setListener(new LoginConnectionListener(owner, selectedZone));
            NetworkClient.getInstance().connect();
        }
    }
}
