/*
 * Data for one stage unit: costs, limits, bonuses, icons, a list of AutoFightConfig entries and
 * two optional DropEntry slot arrays for equipment and skills. The slot arrays exist only after
 * allocateEquips or allocateSkills with a positive count, and setEquip and setSkill write into
 * them by index. Each bonus setter keeps a "+n" text copy that the matching text getter hands to
 * ResourceCache. reset empties the entries and releases every slot, but only the skills array is
 * dropped; the equips array stays allocated with empty slots.
 */
package com.ralbero.autofight;

import com.ralbero.cache.ResourceCache;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class BattleUnit {
   private boolean visible;
   private boolean locked;
   private byte phase;
   private byte kind;
   private byte tier;
   /**
    * markComplete sets this to 3; no other method here changes it.
    */
   private byte state;
   private String name;
   private int dailyLimit;
   private int baseResetCost;
   private int stageId;
   private int stars;
   private int resetCost;
   private int staminaCost;
   private int usedCount;
   private int level;
   private int bannerId;
   private int attackBonus;
   private int defenseBonus;
   private String attackBonusText = "";
   private String defenseBonusText = "";
   private int speedBonus;
   private String speedBonusText = "";
   private short bodyIconId;
   private DropEntry[] equips = null;
   private DropEntry[] skills = null;
   /**
    * Two elements, x at index 0 and y at index 1.
    */
   private int[] position = new int[2];
   private Vector entries = new Vector();

   public final boolean isLocked() {
      return this.locked;
   }

   public final void reset() {
      while(this.entries.size() > 0) {
         this.entries.remove(0);
      }

      DropEntry[] slots;
      int i;
      // Each non-null slot is released and cleared, so hasEquips returns false afterwards.
      if(this.equips != null) {
         slots = this.equips;

         for(i = 0; i < slots.length; ++i) {
            if(slots[i] != null) {
               slots[i].release();
               slots[i] = null;
            }
         }
      }

      if(this.skills != null) {
         slots = this.skills;

         for(i = 0; i < slots.length; ++i) {
            if(slots[i] != null) {
               slots[i].release();
               slots[i] = null;
            }
         }

         // The skills array is dropped so hasSkills reports false; the equips array is kept, so
         // setEquip can refill it without reallocation.
         this.skills = null;
      }

   }

   public final void markComplete() {
      this.state = 3;
   }

   public final byte getPhase() {
      return this.phase;
   }

   public final Vector getEntries() {
      return this.entries;
   }

   public final void setKind(byte kind) {
      this.kind = kind;
   }

   public final void setUsedCount(int usedCount) {
      this.usedCount = usedCount;
   }

   public final void setPosition(int x, int y) {
      this.position[0] = x;
      this.position[1] = y;
   }

   public final void setEquip(int index, DropEntry entry) {
      // allocateEquips must run first, and index must be below the count given there.
      this.equips[index] = entry;
   }

   public final void addEntry(AutoFightConfig entry) {
      this.entries.add(entry);
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setBodyIconId(short id) {
      this.bodyIconId = id;
   }

   /**
    * Returns the internal array, so writes through it move the unit.
    */
   public final int[] getPosition() {
      return this.position;
   }

   public final void setLocked(boolean locked) {
      this.locked = locked;
   }

   public final void setTier(byte tier) {
      this.tier = tier;
   }

   public final void setDailyLimit(int dailyLimit) {
      this.dailyLimit = dailyLimit;
   }

   public final void setSkill(int index, DropEntry entry) {
      // allocateSkills must run first, and index must be below the count given there.
      this.skills[index] = entry;
   }

   public final int getUsedCount() {
      return this.usedCount;
   }

   public final void setPhase(byte phase) {
      this.phase = phase;
   }

   public final void setBaseResetCost(int baseResetCost) {
      this.baseResetCost = baseResetCost;
   }

   public final int getDailyLimit() {
      return this.dailyLimit;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final int getBaseResetCost() {
      return this.baseResetCost;
   }

   public final void setBannerId(int id) {
      this.bannerId = id;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setStageId(int stageId) {
      this.stageId = stageId;
   }

   public final boolean hasEquips() {
      // True when any slot holds an entry; false when the array was never allocated or every slot
      // is empty.
      if(this.equips != null) {
         for(int i = 0; i < this.equips.length; ++i) {
            if(this.equips[i] != null) {
               return true;
            }
         }
      }

      return false;
   }

   public final void setStars(int stars) {
      this.stars = stars;
   }

   public final void setResetCost(int resetCost) {
      this.resetCost = resetCost;
   }

   public final boolean hasSkills() {
      // Unlike hasEquips, this checks only that the array exists: after allocateSkills(2) with no
      // setSkill calls it already returns true.
      return this.skills != null;
   }

   public final Texture getBannerIcon() {
      // Banner and clip icons share bannerId but come from different image folders.
      return ImageCache.getInstance().getImage("/images/ui/icons/stages/banners", this.bannerId, 888888);
   }

   public final void setStaminaCost(int staminaCost) {
      this.staminaCost = staminaCost;
   }

   public final Texture getBodyIcon() {
      // Ids of 0 or below return null without touching the image cache.
      return this.bodyIconId <= 0?null:ImageCache.getInstance().getImage("/images/ui/icons/bodies/dialogs", this.bodyIconId, 888888);
   }

   public final void setAttackBonus(int attackBonus) {
      this.attackBonus = attackBonus;
      // A bonus of 25 gives "+25"; a negative bonus of -5 gives "+-5".
      this.attackBonusText = "+" + this.attackBonus;
   }

   public final byte getKind() {
      return this.kind;
   }

   public final void setDefenseBonus(int defenseBonus) {
      this.defenseBonus = defenseBonus;
      this.defenseBonusText = "+" + defenseBonus;
   }

   public final int getStageId() {
      return this.stageId;
   }

   public final void allocateEquips(int count) {
      // A count of 0 or less leaves the previous array, or null, in place.
      if(count > 0) {
         this.equips = new DropEntry[count];
      }

   }

   public final Texture getClipIcon() {
      return ImageCache.getInstance().getImage("/images/ui/icons/stages/clips", this.bannerId, 888888);
   }

   public final void allocateSkills(int count) {
      if(count > 0) {
         // As with equips, a non-positive count keeps the existing array.
         this.skills = new DropEntry[count];
      }

   }

   public final int getStars() {
      return this.stars;
   }

   public final void setSpeedBonus(int speedBonus) {
      this.speedBonus = speedBonus;
      this.speedBonusText = "+" + this.speedBonus;
   }

   public final byte getState() {
      return this.state;
   }

   public final String getName() {
      return this.name;
   }

   public final Cursor getNameText() {
      // The raw name string is passed to loadPage, so it is null until setName runs.
      return ResourceCache.getInstance().loadPage(this.name);
   }

   public final int getResetCost() {
      return this.resetCost;
   }

   public final int getStaminaCost() {
      return this.staminaCost;
   }

   public final Cursor getAttackBonusText() {
      return ResourceCache.getInstance().loadPage(this.attackBonusText);
   }

   public final Cursor getDefenseBonusText() {
      return ResourceCache.getInstance().loadPage(this.defenseBonusText);
   }

   public final DropEntry[] getEquips() {
      return this.equips;
   }

   public final DropEntry[] getSkills() {
      return this.skills;
   }

   public final Cursor getSpeedBonusText() {
      return ResourceCache.getInstance().loadPage(this.speedBonusText);
   }

   public final byte getTier() {
      return this.tier;
   }

   public final boolean isVisible() {
      return this.visible;
   }
}
