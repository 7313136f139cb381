package com.ralbero.items.equip;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The item reply that GameBootstrap registers at 3221249. It starts like the other item replies:
 * a byte result and a message string; a result other than 1 shows the message. The rest of its
 * layout is not in the first commit, so nothing further is read.
 */
public final class ItemPacketHandler extends PacketHandler {

   private static ItemPacketHandler instance;

   private ItemPacketHandler() {
   }

   public static ItemPacketHandler getInstance() {
      if (instance == null) {
         instance = new ItemPacketHandler();
      }
      return instance;
   }

   @Override
   public final void parse(DataInputStream dis) {
      try {
         byte result = dis.readByte();
         String message = dis.readUTF();
         if (result != 1) {
            OverlayManager.showInfoDialog("提示", message);
         }
      } catch (IOException ex) {
         Log.logException(ex);
      }
   }
}
