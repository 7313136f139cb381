/*
 * Decodes the activity list message into ActivityEntry objects held by ActivityRegistry and
 * rebuilds TrainingPanel if it is open. Other protocol ids are ignored.
 */
package com.ralbero.training.activity;

import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;

public final class ActivityPacketHandler extends PacketHandler {
   private static ActivityPacketHandler instance = null;

   public static ActivityPacketHandler getInstance() {
      if (instance == null) instance = new ActivityPacketHandler();
      return instance;
   }

   @Override
   public final void parse(DataInputStream in) {
      switch(this.protocolId) {
      case 3302401:
         // activity list: replaces the registry contents and refreshes an open panel
         try {
            ActivityRegistry.getInstance().clear();
            // A leading byte and a string are read and discarded. The field reads below must stay
            // in this exact order to match the stream.
            in.readByte();
            in.readUTF();
            byte count = in.readByte();

            // count is a signed byte, so a negative value reads no entries.
            for(byte index = 0; index < count; ++index) {
               ActivityEntry entry = new ActivityEntry();
               entry.setTypeId(in.readInt());
               entry.setCategory(in.readByte());
               entry.setRemaining(in.readByte());
               entry.setLevel(in.readShort());
               entry.setName(in.readUTF());
               entry.setHint(in.readUTF());
               ActivityRegistry.getInstance().add(entry);
            }

            if (TrainingPanel.isOpen()) {
               TrainingPanel.getInstance().buildActivityList();
            }

            return;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
