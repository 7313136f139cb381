/*
 * Holds the state of one equipment upgrade: the source EquipmentCard, a list of EquipSlot entries,
 * a result slot, and count, stage, level and enabled values. A shared instance is reachable
 * through getInstance and the public INSTANCE field, but the public constructor also allows
 * separate instances. reset releases the entries and the result, refreshes and drops the source,
 * and returns enabled, stage and count to their starting values. reset leaves level unchanged.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.EquipmentCard;
import java.util.Vector;

public final class UpgradeState {
   public static UpgradeState INSTANCE = new UpgradeState();
   private EquipmentCard source;
   private int count;
   private boolean enabled;
   private Vector entries;
   private EquipSlot result;
   private int stage;
   private int level;

   public static UpgradeState getInstance() {
      return INSTANCE;
   }

   public UpgradeState() {
      this.enabled = true;
      this.stage = 0;
      this.entries = new Vector();
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void addEntry(EquipSlot entry) {
      this.entries.add(entry);
   }

   public final void setSource(EquipmentCard source) {
      this.source = source;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setResult(EquipSlot result) {
      this.result = result;
   }

   public final EquipmentCard getSource() {
      return this.source;
   }

   public final void setStage(int stage) {
      this.stage = stage;
   }

   public final EquipSlot getResult() {
      return this.result;
   }

   public final Vector getEntries() {
      return this.entries;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Removes entries from the front one at a time and releases each, then releases and clears the
    * result. The source is left for reset to handle.
    */
   public final void releaseEntries() {
      while(this.entries.size() > 0) {
         EquipSlot entry = (EquipSlot)this.entries.remove(0);
         entry.release();
      }

      if (this.result != null) {
         this.result.release();
         this.result = null;
      }

   }

   public final void reset() {
      this.releaseEntries();
      // The source is refreshed before its reference is dropped.
      if (this.source != null) {
         this.source.refresh();
         this.source = null;
      }

      this.enabled = true;
      // Stage goes back to 0 and enabled back to true, as the constructor sets them. Count goes
      // back to 0, its default.
      this.stage = 0;
      this.count = 0;
   }
}
