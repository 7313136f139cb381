/*
 * Ordered list of ArtSlot objects that getSlot and replaceItem look up by slot index.
 */
package com.ralbero.art.exchange;

import java.util.Vector;

public final class ArtSlotList {
   private Vector slots = new Vector();

   public final ArtSlot getSlot(byte index) {
      return (ArtSlot)this.slots.get(index);
   }

   public final Vector getSlots() {
      return this.slots;
   }

   /**
    * Appends total slots with indexes 0 to total-1 and locks the first count of them; fill(2, 4)
    * locks slots 0 and 1 and leaves 2 and 3 unlocked. Indexes match list positions only when the
    * list starts empty.
    */
   public final void fill(byte count, byte total) {
      for(int i = 0; i < total; i++) {
         ArtSlot slot = new ArtSlot();
         this.slots.add(slot);
         slot.setIndex((byte)i);
         if (i < count) {
            slot.lock();
         }
      }

   }

   /**
    * Releases any item in the stored slot at slot.getIndex(), then stores the given slot's item
    * there; the passed ArtSlot object itself is not kept.
    */
   public final void replaceItem(ArtSlot slot) {
      if (((ArtSlot)this.slots.get(slot.getIndex())).getItem() != null) {
         ((ArtSlot)this.slots.get(slot.getIndex())).getItem().release();
      }
      ((ArtSlot)this.slots.get(slot.getIndex())).setItem(slot.getItem());
   }

   public final void clearSlots() {
      for(int i = 0; i < this.slots.size(); i++) {
         if (((ArtSlot)this.slots.get(i)).getItem() != null) {
            ((ArtSlot)this.slots.remove(i)).clearItem();
            // Stepping i back keeps the loop on the element that shifted into the removed
            // position.
            i--;
         }
      }
      this.slots.removeAllElements();
   }
}
