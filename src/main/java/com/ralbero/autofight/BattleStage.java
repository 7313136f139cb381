/*
 * Holds one auto-fight stage: chapter ids, flags, a current/total progress pair, an icon name, and
 * lists of drops and units. setCurrent and setTotal both rebuild progressText, so it matches
 * whichever was set last. findUnitByStageId scans the units in list order, and clear empties both
 * lists, resetting each unit and releasing each drop as it is removed.
 */
package com.ralbero.autofight;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class BattleStage {
   private int index;
   private int chapterId;
   private int nextChapterId;
   private boolean enabled;
   private boolean completed;
   private int current;
   private int total;
   private String iconName;
   private String progressText;
   private Vector drops;
   private Vector units;

   public BattleStage() {
      // Chapter 1001 and next chapter 2001 are the defaults until the setters are called.
      this.chapterId = 1001;
      this.nextChapterId = 2001;
      this.enabled = true;
      this.completed = false;
      this.drops = new Vector();
      this.units = new Vector();
      this.progressText = "";
   }

   public static Texture loadDefaultIcon() {
      // Static, so the default icon can be loaded through the cache without a stage instance.
      return ResourceCache.getInstance().loadImage("/images/ui/stage/cl1001.png");
   }

   public final int getNextChapterId() {
      return this.nextChapterId;
   }

   public final void setNextChapterId(int nextChapterId) {
      this.nextChapterId = nextChapterId;
   }

   public final void addDrop(DropEntry drop) {
      this.drops.add(drop);
   }

   public final void addUnit(BattleUnit unit) {
      this.units.add(unit);
   }

   public final void setIconName(String iconName) {
      this.iconName = iconName;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final int getChapterId() {
      return this.chapterId;
   }

   public final void setChapterId(int chapterId) {
      this.chapterId = chapterId;
   }

   public final void setCompleted(boolean completed) {
      this.completed = completed;
   }

   /**
    * Returns the first unit whose stage id matches. Returns null when none matches or the list is
    * empty.
    */
   public final BattleUnit findUnitByStageId(int stageId) {
      BattleUnit unit = null;

      for(int i = 0; i < this.units.size(); ++i) {
         unit = (BattleUnit)this.units.elementAt(i);
         if(unit.getStageId() == stageId) {
            return unit;
         }
      }

      return null;
   }

   public final int getCurrent() {
      return this.current;
   }

   public final void setCurrent(int current) {
      this.current = current;
      // With current 3 and total 10 this gives "3/10"; total starts at 0, so setting current first
      // yields "3/0" until setTotal runs.
      this.progressText = new StringBuilder(String.valueOf(this.current)).append("/").append(this.total).toString();
   }

   public final int getIndex() {
      return this.index;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final String getIconName() {
      return this.iconName;
   }

   public final void setTotal(int total) {
      this.total = total;
      this.progressText = new StringBuilder(String.valueOf(this.current)).append("/").append(total).toString();
   }

   public final Cursor getIconSprite() {
      // The icon is looked up by the string from setIconName, which is null until that setter
      // runs.
      return ResourceCache.getInstance().loadPage(this.iconName);
   }

   public final int getTotal() {
      return this.total;
   }

   /**
    * Returns the live list, so callers adding or removing units change this stage directly.
    */
   public final Vector getUnits() {
      return this.units;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isCompleted() {
      return this.completed;
   }

   public final void clear() {
      // Removing from index 0 until the list is empty visits every unit once and leaves no
      // reference behind.
      while(this.units.size() > 0) {
         ((BattleUnit)this.units.remove(0)).reset();
      }

      while(this.drops.size() > 0) {
         ((DropEntry)this.drops.remove(0)).release();
      }

   }
}
