/*
 * One reward entry: an ItemCard model, a kind, a numeric value shown through a text sprite, a
 * screen position and a selected flag. ItemOpener uses the position and the model to animate the
 * card, and CategoryItem toggles the selected flag.
 */
package com.ralbero.reward.ui;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ActivityItem {
   private byte kind;
   private short value;
   private ItemCard model = new ItemCard();
   /**
    * A two-element x, y array. getPosition returns this same array, so writes through it change
    * the item.
    */
   private int[] position = new int[2];
   private boolean selected = false;
   private Cursor valueSprite = DefaultPlatform.getDefault().createText("");

   public final ItemCard getModel() {
      return this.model;
   }

   public final void setKind(byte kind) {
      this.kind = kind;
   }

   public final void setPosition(int x, int y) {
      this.position[0] = x;
      this.position[1] = y;
   }

   public final void setValue(short value) {
      this.value = value;
      // A value of 250 is shown as the text 250.
      this.valueSprite.setText("" + this.value);
   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
   }

   public final int[] getPosition() {
      return this.position;
   }

   public final byte getKind() {
      return this.kind;
   }

   public final Cursor getValueSprite() {
      return this.valueSprite;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final void dispose() {
      // After dispose the model and the sprite are null, so the item must not be drawn or opened
      // again.
      this.model.refresh();
      this.model = null;
      this.valueSprite.release();
      this.valueSprite = null;
   }
}
