package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * Confirmation of CrisisPanel's return button. Confirming (state 2) sends request 16902 with the
 * event's player id, the same request the crisis scene sends when the player walks into its exit
 * (PvpMatchController.setAutoMove).
 */
final class ReturnCityTaskCallback implements WindowListener {
   final CrisisPanel owner;

   ReturnCityTaskCallback(CrisisPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(Window window, byte state) {
      if (state == Window.WINDOW_STATE_FOREGROUND) {
         Packet p = Packet.create(16902);
         p.getTrailer().writeInt(GameState.getInstance().playerId);
         p.send();
      }
   }
}
