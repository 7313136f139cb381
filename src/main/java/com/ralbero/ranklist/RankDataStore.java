package com.ralbero.ranklist;

import java.util.Vector;

/**
 * Holds the ranking boards read from the server until the ranking window shows them. The reply
 * handler appends to the list, and refresh empties it once the window is closed or absent.
 */
public final class RankDataStore {
   private static RankDataStore instance;
   private Vector boards = new Vector();

   private RankDataStore() {
   }

   public static RankDataStore getInstance() {
      if (instance == null) {
         instance = new RankDataStore();
      }

      return instance;
   }

   public final Vector getBoards() {
      return this.boards;
   }

   /**
    * Releases every stored board and leaves the list empty, so the next reply starts afresh.
    */
   public final void refresh() {
      while (this.boards.size() > 0) {
         ((RankBoard) this.boards.remove(0)).release();
      }
   }
}
