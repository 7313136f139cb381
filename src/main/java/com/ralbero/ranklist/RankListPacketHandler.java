/*
 * Singleton that decodes the ranking reply. The one handled protocol id either shows the server's
 * message in a dialog or reads a list of boards with their rows into RankDataStore. It then fills
 * an open RankListWindow, or calls refresh on the store when no window is open.
 */
package com.ralbero.ranklist;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class RankListPacketHandler extends PacketHandler {
   private static RankListPacketHandler instance;

   private RankListPacketHandler() {
   }

   public static RankListPacketHandler getInstance() {
      if (instance == null) {
         instance = new RankListPacketHandler();
      }

      return instance;
   }

   @Override
   public final void parse(DataInputStream stream) {
      switch (this.protocolId) {
         case 3284993:
            try {
               byte status = stream.readByte();
               String message = stream.readUTF();
               // status 0 or 2 only carries a message to show
               if (status != 0 && status != 2) {
                  // This is a signed byte, so at most 127 boards are read, and a negative count
                  // skips the loop.
                  byte boardCount = stream.readByte();

                  // The reads must stay in this exact order to match the reply: type, title, own
                  // rank, update time, row count, then for each row its rank, level, name, tier
                  // and score.
                  for (int i = 0; i < boardCount; i++) {
                     RankBoard rankBoard = new RankBoard();
                     rankBoard.setType(stream.readByte());
                     rankBoard.setTitle(stream.readUTF());
                     rankBoard.setRank(stream.readInt());
                     rankBoard.setUpdateTime(stream.readUTF());
                     short rowCount = stream.readShort();

                     for (int j = 0; j < rowCount; j++) {
                        RankRow rankRow = new RankRow();
                        rankRow.setRank(stream.readInt());
                        rankRow.setLevel(stream.readInt());
                        rankRow.setName(stream.readUTF());
                        rankRow.setTier(stream.readShort());
                        rankRow.setScore(stream.readLong());
                        rankBoard.getRows().add(rankRow);
                     }

                     // Boards are appended; nothing here clears earlier ones.
                     RankDataStore.getInstance().getBoards().add(rankBoard);
                  }

                  String updateTime = null;
                  if (super.getData() != null && super.getData().length > 0) {
                     // The first UTF string of the handler's extra data becomes the tab name that
                     // fillRows tries to select. With no data it stays null and no tab is chosen.
                     updateTime = new DataInputStream(new ByteArrayInputStream(super.getData())).readUTF();
                  }

                  if (RankListWindow.isOpen()) {
                     RankListWindow.getInstance().fillRows(updateTime);
                  } else {
                     RankDataStore.getInstance().refresh();
                  }
               } else {
                  OverlayManager.showInfoDialog("提示", message);
               }
               break;
            } catch (IOException ioException) {
               // The exception is only printed. Boards added before the failure stay in the store,
               // and control falls into the empty default.
               ioException.printStackTrace();
            }

         default:
      }
   }
}
