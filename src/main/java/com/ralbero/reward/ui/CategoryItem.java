/*
 * A named category with a tag, a count and a list of ActivityItem entries, with name, index and
 * count each mirrored into a text sprite for drawing. selectItem moves the selected flag from one
 * item to the next and wraps around the list. dispose frees the items along with the name and
 * count sprites.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class CategoryItem {
   private String name;
   private int selectedIndex;
   private String tag;
   private int count;
   private Vector items = new Vector();
   private Cursor nameSprite = DefaultPlatform.getDefault().createText("");
   private Cursor indexSprite = DefaultPlatform.getDefault().createText("");
   private Cursor countSprite = DefaultPlatform.getDefault().createText("");

   public final Vector getItems() {
      return this.items;
   }

   public final void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
      // Index 0 shows no number; any other value is shown as its digits, so 3 shows as 3.
      if (this.selectedIndex == 0) {
         this.indexSprite.setText("");
      } else {
         this.indexSprite.setText("" + this.selectedIndex + "");
      }
   }

   public final void setName(String name) {
      this.name = name;
      this.nameSprite.setText(this.name);
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final void setCount(int count) {
      this.count = count;
      this.countSprite.setText("" + count + "");
   }

   public final void setTag(String tag) {
      this.tag = tag;
   }

   public final Cursor getIndexSprite() {
      return this.indexSprite;
   }

   /**
    * Clears the flag on the item before index and sets it on index, both wrapped to the list size.
    * With 4 items, index 0 clears item 3 and sets item 0, and index 5 clears item 0 and sets item
    * 1. The list must not be empty, since the modulo divides by its size, and index must not be
    * negative. The method returns false in every case.
    */
   public final boolean selectItem(int index) {
      ((ActivityItem)this.items.get((index - 1 + this.items.size()) % this.items.size())).setSelected(false);
      ((ActivityItem)this.items.get(index % this.items.size())).setSelected(true);
      return false;
   }

   public final String getTag() {
      return this.tag;
   }

   public final int getCount() {
      return this.count;
   }

   public final Cursor getCountSprite() {
      return this.countSprite;
   }

   public final Cursor getNameSprite() {
      return this.nameSprite;
   }

   public final void dispose() {
      // Each element must be an ActivityItem. Each one is removed from the front and disposed.
      while (this.items.size() > 0) {
         ((ActivityItem)this.items.remove(0)).dispose();
      }

      this.nameSprite.release();
      this.countSprite.release();
   }
}
