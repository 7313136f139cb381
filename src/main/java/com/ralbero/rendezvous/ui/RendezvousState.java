/*
 * Holds the current rendezvous data as last decoded by RendezvousPacketHandler: owned count,
 * price, discount, title, open time, open flag and the ItemCard list. RendezvousWindow reads it
 * for its labels, RendezvousManager pages its items, and RuleDrawer draws its label.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class RendezvousState {
   private int owned;
   private int price;
   private int discount;
   private String title;
   private String openTime;
   private boolean open;
   /**
    * This text object mirrors title for drawing. It is created once per state and disposed only by
    * release().
    */
   private Cursor label = DefaultPlatform.getDefault().createText("");
   private Vector items = new Vector();

   public final void clearItems() {
      // Removes cards from the front and calls refresh() on each one, which a plain clear() would
      // not do.
      while (this.items.size() > 0) {
         ((ItemCard)this.items.remove(0)).refresh();
      }
   }

   public final void setOwned(int owned) {
      this.owned = owned;
   }

   public final void addItem(ItemCard card) {
      this.items.add(card);
   }

   public final void setTitle(String title) {
      this.title = title;
      this.label.setText(this.title);
   }

   public final void setOpen(boolean open) {
      this.open = open;
   }

   public final void release() {
      // The label is disposed here, so this state must not be used again;
      // RendezvousManager.release() drops the whole manager with it.
      this.label.dispose();

      while (this.items.size() > 0) {
         ((ItemCard)this.items.remove(0)).refresh();
      }
   }

   public final void setPrice(int price) {
      this.price = price;
   }

   public final void setOpenTime(String openTime) {
      this.openTime = openTime;
   }

   public final void setDiscount(int discount) {
      this.discount = discount;
   }

   public final int getOwned() {
      return this.owned;
   }

   public final int getPrice() {
      return this.price;
   }

   public final int getDiscount() {
      return this.discount;
   }

   public final Cursor getLabel() {
      return this.label;
   }

   public final String getOpenTime() {
      return this.openTime;
   }

   public final boolean isOpen() {
      return this.open;
   }

   public final Vector getItems() {
      return this.items;
   }
}
