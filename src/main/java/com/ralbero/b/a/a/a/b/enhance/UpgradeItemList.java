/*
 * Singleton list of UpgradeSlot items, plus a bonus percentage applied to the summed progress of
 * TrackManager's tracks. The constructor seeds the list with 52 identical slots: quality 1, icon
 * 170010, cost 1500 and max count 5. addItem appends to the list and clearItems empties it.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.ItemCard;
import java.util.Vector;

public final class UpgradeItemList {
   private static UpgradeItemList INSTANCE = new UpgradeItemList();
   private Vector items = new Vector();
   private int bonusPercent = 0;

   public static UpgradeItemList getInstance() {
      return INSTANCE;
   }

   public final void setBonusPercent(int bonusPercent) {
      this.bonusPercent = bonusPercent;
   }

   private UpgradeItemList() {
      for(int index = 0; index < 52; ++index) {
         ItemCard card = new ItemCard();
         card.setQuality((byte)1);
         card.setIconId(170010);
         UpgradeSlot upgradeSlot = new UpgradeSlot();
         upgradeSlot.setItem(card);
         upgradeSlot.setCost(1500);
         upgradeSlot.setMaxCount(5);
         this.items.add(upgradeSlot);
      }

   }

   public final void addItem(UpgradeSlot item) {
      this.items.add(item);
   }

   public final int computeBonus() {
      int total = 0;

      for(int index = 0; index < TrackManager.getInstance().getTracks().length; ++index) {
         if (TrackManager.getInstance().getTracks()[index] != null) {
            total += TrackManager.getInstance().getTracks()[index].getProgress();
         }
      }

      // Uses integer arithmetic and skips null tracks. For example, bonusPercent 15 with total
      // progress 250 gives 15 * 250 / 100 = 37, with the fraction dropped.
      return this.bonusPercent * total / 100;
   }

   public final Vector getItems() {
      return this.items;
   }

   public final void clearItems() {
      while(this.items.size() > 0) {
         // refreshItem is called on each slot as it is removed from the front of the list.
         UpgradeSlot item = (UpgradeSlot)this.items.remove(0);
         item.refreshItem();
      }

   }
}
