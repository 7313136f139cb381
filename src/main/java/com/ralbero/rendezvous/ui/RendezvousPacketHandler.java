/*
 * Decodes the two rendezvous replies, chosen by the inherited protocolId, into the shared
 * RendezvousManager data, then refreshes RendezvousWindow if it is open. Both replies start with a
 * result byte and a UTF message. Any result other than 1 shows that message in a dialog and leaves
 * the stored data untouched. Reply 3314689 replaces the state and its item list; 3314945 fills the
 * config.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class RendezvousPacketHandler extends PacketHandler {
   private static RendezvousPacketHandler instance;

   private RendezvousPacketHandler() {
   }

   public static RendezvousPacketHandler getInstance() {
      if (instance == null) {
         instance = new RendezvousPacketHandler();
      }

      return instance;
   }

   @Override
   public final void parse(DataInputStream in) {
      switch (this.protocolId) {
         case 3314689:
            try {
               byte result = in.readByte();
               String message = in.readUTF();
               if (result != 1) {
                  OverlayManager.showInfoDialog("提示", message);
                  return;
               }

               RendezvousState state = RendezvousManager.getInstance().getState();
               // The old cards are removed before the new list is read, so cards never pile up
               // across replies. The fields below must be read in the order the reply carries
               // them.
               state.clearItems();
               state.setOwned(in.readInt());
               state.setPrice(in.readInt());
               state.setDiscount(in.readInt());
               state.setTitle(in.readUTF());
               state.setOpenTime(in.readUTF());
               state.setOpen(in.readBoolean());
               // The count is a signed byte, so at most 127 cards are read; a value above 127
               // reads as negative and the loop adds nothing.
               byte itemCount = in.readByte();

               for (int i = 0; i < itemCount; i++) {
                  ItemCard card = new ItemCard();
                  int itemTypeId = in.readInt();
                  // item details follow only for a positive type id
                  if (itemTypeId > 0) {
                     (new PacketDecoder()).readItemDetails(card, in);
                  }

                  // A card is added even when its type id is not positive; it then holds no
                  // details read from the stream.
                  state.addItem(card);
               }

               // The stored data is updated whether or not the window is open; only an open window
               // has its labels and item strip rebuilt.
               if (RendezvousWindow.isOpen()) {
                  RendezvousWindow.getInstance().updateLabels();
                  RendezvousWindow.getInstance().buildItemList();
               }
            } catch (IOException e) {
               // On a read failure the error is logged, and any fields already set keep their new
               // values.
               Log.getInstance();
               Log.logException(e);
            }
            break;
         case 3314945:
            try {
               byte result = in.readByte();
               String message = in.readUTF();
               if (result != 1) {
                  OverlayManager.showInfoDialog("提示", message);
                  return;
               }

               RendezvousConfig config = RendezvousManager.getInstance().getConfig();
               config.setMinLevel(in.readInt());
               config.setMaxLevel(in.readInt());
               config.setCooldown(in.readInt());
               config.setName(in.readUTF());
               config.setTier(in.readByte());
               config.setWidth(in.readShort());
               config.setHeight(in.readShort());
               if (RendezvousWindow.isOpen()) {
                  RendezvousWindow.getInstance().updateLabels();
               }
            } catch (IOException e) {
               Log.getInstance();
               Log.logException(e);
            }
      }
   }
}
