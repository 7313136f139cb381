/*
 * Handles the one-key pick button: it plays sound 1007 and sends packet 12390 with no body
 * written, without checking or changing panel state.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OneKeyPickListener implements ActionButtonHandler {

    final LifeHuntingPanel panel;

    OneKeyPickListener(LifeHuntingPanel lifeHuntingPanel1) {
        panel = lifeHuntingPanel1;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        Packet.create(12390).send();
    }
}
