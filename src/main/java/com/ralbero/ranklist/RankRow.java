/*
 * One row of a ranking table as read from the reply. getValues turns its fields into the six cells
 * the table shows: rank, name, tier, a fixed class text, score and a fixed dash, each looked up
 * through ResourceCache.loadPage. Level is not shown, but it is kept for RowClickListener.
 */
package com.ralbero.ranklist;

import com.ralbero.platform.Cursor;
import com.ralbero.ui.RowData;
import com.ralbero.cache.ResourceCache;

public final class RankRow implements RowData {
   private long score;
   private Cursor[] cells = new Cursor[6];
   private int level;
   private String name;
   private short tier;
   private int rank;

   public final int getLevel() {
      return this.level;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void setScore(long score) {
      this.score = score;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setTier(short tier) {
      this.tier = tier;
   }

   public final void setRank(int rank) {
      this.rank = rank;
   }

   @Override
   public final Object[] getValues() {
      // The same array is refilled and returned on every call, so callers share it and see it
      // change on the next call.
      this.cells[0] = ResourceCache.getInstance().loadPage("" + this.rank);
      this.cells[1] = ResourceCache.getInstance().loadPage(this.name);
      this.cells[2] = ResourceCache.getInstance().loadPage("" + this.tier);
      this.cells[3] = ResourceCache.getInstance().loadPage("游侠士");
      this.cells[4] = ResourceCache.getInstance().loadPage("" + this.score);
      this.cells[5] = ResourceCache.getInstance().loadPage("---");
      return this.cells;
   }
}
