/*
 * Holds one ranking board as read from the server: its type, title, the player's own rank, an
 * update-time string and a Vector of RankRow entries. The packet handler appends rows to that
 * Vector through getRows.
 */
package com.ralbero.ranklist;

import java.util.Vector;

public final class RankBoard {
   private String updateTime;
   private String title;
   private int rank;
   private byte type;
   /**
    * release empties this list and then nulls it, so getRows returns null afterwards.
    */
   private Vector rows = new Vector();

   public final int getRank() {
      return this.rank;
   }

   public final void setType(byte type) {
      this.type = type;
   }

   public final void setRank(int rank) {
      this.rank = rank;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final Vector getRows() {
      return this.rows;
   }

   public final void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }

   public final String getTitle() {
      return this.title;
   }

   public final byte getType() {
      return this.type;
   }

   public final String getUpdateTime() {
      return this.updateTime;
   }

   public final void release() {
      while (this.rows.size() > 0) {
         this.rows.remove(0);
      }

      this.rows = null;
   }
}
