/*
 * Handles a click by playing sound cue 1007 and sending request 12949 with true written to its
 * trailer. It mirrors DisableOptionListener, and RendezvousWindow attaches it to infoButton.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;

final class EnableOptionListener implements ActionButtonHandler {
   final RendezvousWindow owner;

   EnableOptionListener(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      Packet packet = Packet.create(12949);
      packet.getTrailer().writeBoolean(true);
      packet.send();
   }
}
