/*
 * Holds the shared matchmaking data: the list of PlayerSlot entries, a player cap, and a status
 * text showing time spent matching. TeamBattleMessageHandler fills the player list directly
 * through getPlayers, which returns the live Vector. clearPlayers disposes every slot it removes.
 * dispose empties the list and swaps in a new status text, so the singleton stays usable
 * afterwards.
 */
package com.ralbero.teambattle;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class MatchmakingState {
   private static MatchmakingState instance;
   private int maxPlayers;
   private int elapsedSeconds;
   private Vector players = new Vector();
   private Cursor statusText = DefaultPlatform.getDefault().createCursor("");

   private MatchmakingState() {
   }

   public static MatchmakingState getInstance() {
      if(instance == null) {
         instance = new MatchmakingState();
      }

      return instance;
   }

   public final void setMaxPlayers(int maxPlayers) {
      this.maxPlayers = maxPlayers;
   }

   public final int getMaxPlayers() {
      return this.maxPlayers;
   }

   // formats the elapsed time as hh:mm:ss
   public final void updateElapsedTime(int seconds) {
      // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5, so the text ends in
      // 01:02:05; each part below 10 gets a leading zero, and 100 or more hours prints all digits.
      this.elapsedSeconds = seconds;
      StringBuffer buffer = new StringBuffer();
      if(seconds / 3600 > 0) {
         if(seconds / 3600 >= 10) {
            buffer.append(new StringBuilder(String.valueOf(seconds / 3600)).append(":").toString());
         } else {
            buffer.append("0" + seconds / 3600 + ":");
         }
      } else {
         buffer.append("00:");
      }

      if(seconds % 3600 / 60 > 0) {
         if(seconds % 3600 / 60 >= 10) {
            buffer.append(new StringBuilder(String.valueOf(seconds % 3600 / 60)).append(":").toString());
         } else {
            buffer.append("0" + seconds % 3600 / 60 + ":");
         }
      } else {
         buffer.append("00:");
      }

      if(seconds % 3600 % 60 > 0) {
         if(seconds % 3600 % 60 >= 10) {
            buffer.append(seconds % 3600 % 60);
         } else {
            buffer.append("0" + seconds % 3600 % 60);
         }
      } else {
         buffer.append("00");
      }

      this.statusText.setText("\u6b63\u5728\u4e3a\u60a8\u5339\u914d\u961f\u53cb,\u5df2\u6d88\u8017\u65f6\u95f4\uff1a" + buffer.toString());
   }

   public final Vector getPlayers() {
      // Callers add and remove slots on this same Vector, so changes are visible to every holder.
      return this.players;
   }

   public final Cursor getStatusText() {
      return this.statusText;
   }

   public final int getElapsedSeconds() {
      return this.elapsedSeconds;
   }

   public final void dispose() {
      this.clearPlayers();
      this.statusText.release();
      // A fresh empty text replaces the released one, so later calls to updateElapsedTime and
      // getStatusText work on a live object.
      this.statusText = DefaultPlatform.getDefault().createCursor("");
   }

   public final void clearPlayers() {
      // Removing from the front until the list is empty disposes each slot exactly once and leaves
      // an empty list.
      while(this.players.size() > 0) {
         ((PlayerSlot)this.players.remove(0)).dispose();
      }

   }
}
