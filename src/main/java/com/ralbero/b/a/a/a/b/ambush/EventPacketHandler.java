package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The heavenly crisis packets that GameBootstrap registers (4326145 to 4327681 and 4343041).
 * Every one starts like the other event handlers' replies: a byte status and a message string;
 * status 0 or 2 shows the message and ends the packet. Of their requests the client sends only
 * 16902 (the return, answered by 4326913); the rest come from the server. Like the fight temple's
 * info and rank replies (4337921, 4338177), the first two fill GameState in the order its panels
 * use it. 4326145, CrisisPanel and then its reward tab: int cooldownSeconds (CrisisTimerRenderer
 * counts it down, CooldownDialog), int remainingTime (TimerPanel), int playerId (sent back with
 * 16902), utf title and utf message (BattleInfoWindow's two tabs). 4326401, its rank tab: a short
 * count of rows of three utf cells, which replace rankEntries (CrisisWindow, RankBoardPanel). The
 * others carry nothing more; the score comes from the battle packets.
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
            return;
         }
         if (protocolId == 4326145) {
            GameState state = GameState.getInstance();
            state.cooldownSeconds = dis.readInt();
            state.remainingTime = dis.readInt();
            state.playerId = dis.readInt();
            state.title = dis.readUTF();
            state.message = dis.readUTF();
         } else if (protocolId == 4326401) {
            GameState state = GameState.getInstance();
            // the open windows keep this Vector, so it is refilled in place
            state.rankEntries.clear();
            for (short count = dis.readShort(); count > 0; --count) {
               final Cursor[] cells = new Cursor[3];
               for (int i = 0; i < cells.length; ++i) {
                  cells[i] = DefaultPlatform.getDefault().createLabel(dis.readUTF());
               }
               state.rankEntries.add(new RowData() {
                  @Override
                  public Object[] getValues() {
                     return cells;
                  }
               });
            }
         }
      } catch (IOException ex) {
         Log.logException(ex);
      }
   }
}
