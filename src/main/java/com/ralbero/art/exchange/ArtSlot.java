/*
 * Bag slot with an index, an optional ItemInfo and a locked flag that lock can set but nothing
 * here clears.
 */
package com.ralbero.art.exchange;

public final class ArtSlot {
   private byte index;
   private ItemInfo item;
   private boolean locked = false;

   public final byte getIndex() {
      return this.index;
   }

   public final void setIndex(byte index) {
      this.index = index;
   }

   public final void setItem(ItemInfo item) {
      this.item = item;
   }

   public final ItemInfo getItem() {
      return this.item;
   }

   public final boolean isLocked() {
      return this.locked;
   }

   /**
    * The item must be non-null, because it is released before being dropped.
    */
   public final void clearItem() {
      this.item.release();
      this.item = null;
   }

   public final void lock() {
      this.locked = true;
   }
}
