package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.app.log.Log2;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The heavenly crisis packets that GameBootstrap registers (4326145 to 4327681 and 4343041).
 * Every one starts like the other event handlers' replies: a byte status and a message string;
 * status 0 or 2 shows the message and ends the packet. The rest of each layout is not in the
 * first commit, so nothing further is read; GameState gets its score from the battle packets and
 * its timers from CrisisTimerRenderer.
 */
public final class EventPacketHandler extends PacketHandler {

   private static EventPacketHandler instance;

   private EventPacketHandler() {
   }

   public static EventPacketHandler getInstance() {
      if (instance == null) {
         instance = new EventPacketHandler();
      }
      return instance;
   }

   @Override
   public final void parse(DataInputStream dis) {
      try {
         byte status = dis.readByte();
         String text = dis.readUTF();
         if (status == 0 || status == 2) {
            OverlayManager.showInfoDialog("天庭危机", text);
         }
      } catch (IOException ex) {
         Log2.logException(ex);
      }
   }
}
