/*
 * Lazily created singleton holding the art entries, a TrainStats pool, the bag ArtSlotList and two
 * item lists; refreshEquippedItems rebuilds the equipped list from the bag slots, and reset tears
 * the whole manager down.
 */
package com.ralbero.art.exchange;

import java.util.Vector;

public final class ArtManager {
   private static ArtManager instance;
   private Vector entries = new Vector();
   private TrainStats pool = new TrainStats();
   private ArtSlotList slots = new ArtSlotList();
   private Vector activeItems = new Vector();
   private Vector equippedItems = new Vector();

   private ArtManager() {
   }

   public static ArtManager getInstance() {
      if (instance == null) {
         instance = new ArtManager();
      }

      return instance;
   }

   public final Vector getEntries() {
      return this.entries;
   }

   public final TrainStats getPool() {
      return this.pool;
   }

   public final ArtSlotList getSlots() {
      return this.slots;
   }

   public final Vector getActiveItems() {
      return this.activeItems;
   }

   public final Vector getEquippedItems() {
      return this.equippedItems;
   }

   /**
    * Clears the static instance so the next getInstance builds a new manager; pool and slots are
    * nulled, so this object must not be used after reset. Entries and active items are each
    * released as they are removed from the front.
    */
   public final void reset() {
      instance = null;
      this.pool = null;
      this.slots.clearSlots();
      this.slots = null;

      while(this.entries.size() > 0) {
         ((ArtEntry)this.entries.remove(0)).release();
      }

      this.entries.removeAllElements();

      while(this.activeItems.size() > 0) {
         ((ItemInfo)this.activeItems.remove(0)).release();
      }

   }

   /**
    * Rebuilds the list from scratch, in slot order, from every bag slot holding an item; it needs
    * slots to be non-null, so it cannot run after reset.
    */
   public final void refreshEquippedItems() {
         this.equippedItems.removeAllElements();

         for(int i = 0; i < this.slots.getSlots().size(); ++i) {
            if (((ArtSlot)this.slots.getSlots().get(i)).getItem() != null) {
               this.equippedItems.add(((ArtSlot)this.slots.getSlots().get(i)).getItem());
            }
         }

   }
}
