/*
 * Wraps one ItemCard built from raw fields by createItem, with the grade stored beside it. release
 * calls refresh on that card, so createItem must run before release.
 */
package com.ralbero.autofight;

import com.ralbero.equip.upgrade.ItemCard;

public final class DropEntry {
   private ItemCard item;
   private byte grade;

   public final ItemCard getItem() {
      return this.item;
   }

   public final void setGrade(byte grade) {
      this.grade = grade;
   }

   public final void createItem(int entryId, int iconResId, String name, short idx, byte suffix) {
      this.item = new ItemCard();
      this.item.setDuration(entryId);
      this.item.setIconId(iconResId);
      this.item.setName(name);
      this.item.setLevel(idx);
      this.item.setQuality(suffix);
   }

   public final void release() {
      this.item.refresh();
   }
}
