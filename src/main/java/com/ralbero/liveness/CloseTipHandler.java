/*
 * Button handler that plays a sound and sends a packet with a fixed id and no body. It reads
 * nothing from its AwardScreen owner.
 */
package com.ralbero.liveness;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseTipHandler implements ActionButtonHandler {
    final AwardScreen owner;

    CloseTipHandler(AwardScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        Packet.create(12819).send();
    }
}
