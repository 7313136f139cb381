/*
 * Handles the zone-select button on the login window by playing sound 1007 and starting the
 * ServerSelectScreen singleton.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

//  选区按钮点击监听器
// ═══════════════════════════════════════════

final class ZoneSelectClickListener implements ActionButtonHandler {

    final LoginWindow owner;

    ZoneSelectClickListener(final LoginWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        ServerSelectScreen.getInstance().start();
    }
}
