/*
 * Holds one spell's data and keeps a set of prebuilt text labels in step with it. Each setter
 * stores its value and, where the value feeds a label, rewrites that label at once, so renderers
 * only read labels through the getters. Some labels depend on more than one field, which makes
 * call order matter. ownerType must be set before the required skill level, and maxLevel before
 * coins and skill points; otherwise those labels keep text built from the earlier values.
 * clearLabels releases every label.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class SpellInfo {
   private byte ownerType;
   private byte category;
   private String tip;
   private String description = "";
   private String extraText = "";
   private short level;
   private short minLevel;
   private int castTime;
   private int cooldown;
   /**
    * Package-visible; it picks the image getIcon loads from the spell icon set.
    */
   int iconId = 0;
   private int rageCost;
   private int spellId = 0;
   private short maxLevel;
   private int rank;
   private String detail = "";
   private int coins = 0;
   private int requiredLevel;
   private short requiredSkillLevel = 0;
   private int skillPoints = 0;
   private int damagePercent;
   private boolean active;
   private int slot;
   /**
    * Starts with fixed text showing a cost of 30 until setRageCost rewrites it.
    */
   private Cursor rageLabel = DefaultPlatform.getDefault().createLabel("消耗怒气：30/90");
   private Cursor cooldownLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor levelLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor descriptionLabel = DefaultPlatform.getDefault().createLabel("");
   /**
    * This is the label getLevelLabel returns; levelLabel is written only by setLevel.
    */
   private Cursor levelStatusLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor detailLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor nameLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor upgradeLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor coinsLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor adviceLabel = DefaultPlatform.getDefault().createLabel("使用建议：暂无");
   private Cursor damageLabel = DefaultPlatform.getDefault().createLabel("技能伤害：100%");
   private Cursor requirementLabel = DefaultPlatform.getDefault().createLabel("");
   private Cursor skillPointsLabel = DefaultPlatform.getDefault().createLabel("");
   private boolean dirty = false;

   /**
    * Three states. Level 0 reads as not activated, with an upgrade to level 1. A level at or above
    * maxLevel reads as maxed on both labels. Otherwise, for example level 3 of 5, the status shows
    * level 3 and the upgrade offers level 4. Because maxLevel starts at 0, any positive level
    * reads as maxed until setMaxLevel runs.
    */
   private void refreshLevelLabels() {
      if (this.level == 0) {
         this.levelStatusLabel.setText("未激活");
         this.upgradeLabel.setText("激活后等级：" + (this.level + 1) + "级");
      } else if (this.level >= this.maxLevel) {
         this.levelStatusLabel.setText("当前等级：" + this.level + "级(已满级)");
         this.upgradeLabel.setText("当前等级：" + this.level + "级(已满级)");
      } else {
         this.levelStatusLabel.setText("当前等级：" + this.level + "级");
         this.upgradeLabel.setText("将法术等级提升到" + (this.level + 1) + "级");
      }
   }

   private void refreshCoinsLabel() {
      // At or above maxLevel the cost shows as 0, whatever coins holds.
      if (this.level < this.maxLevel) {
         this.coinsLabel.setText("金币：" + this.coins);
      } else {
         this.coinsLabel.setText("金币：0");
      }
   }

   private void refreshSkillPointsLabel() {
      if (this.level < this.maxLevel) {
         this.skillPointsLabel.setText("技能点：" + this.skillPoints);
      } else {
         // At max level the requirement label is also overwritten with a zero requirement,
         // replacing the text set by setRequiredSkillLevel.
         this.skillPointsLabel.setText("技能点：0");
         this.requirementLabel.setText("升级需玩家达到：0以上级");
      }
   }

   public final short getMinLevel() {
      return this.minLevel;
   }

   public final void setOwnerType(byte ownerType) {
      this.ownerType = ownerType;
   }

   public final void setCastTime(int castTime) {
      this.castTime = castTime;
   }

   public final void setAdvice(String advice) {
      this.adviceLabel.setText("使用建议:" + advice);
   }

   public final void setMinLevel(short minLevel) {
      this.minLevel = minLevel;
   }

   public final void setActive(boolean active) {
      this.active = active;
      // Only deactivation refreshes the coin and skill point labels; activating leaves them as
      // they are.
      if (!this.active) {
         this.refreshSkillPointsLabel();
         this.refreshCoinsLabel();
      }
   }

   public final int getCooldown() {
      return this.cooldown;
   }

   public final void setCategory(byte category) {
      this.category = category;
   }

   public final void setCooldown(int cooldown) {
      this.cooldown = cooldown;
      // Cooldown is in milliseconds: 3000 shows as 3 seconds, and 1500 shows as 1.5 seconds
      // through float division.
      if (this.cooldown % 1000 == 0) {
         this.cooldownLabel.setText("冷却时间：" + this.cooldown / 1000 + "秒");
      } else {
         this.cooldownLabel.setText("冷却时间：" + (float)this.cooldown / 1000.0F + "秒");
      }
   }

   public final void setDescription(String description) {
      this.description = description;
      this.descriptionLabel.setText(this.description);
   }

   public final void setLevel(short level) {
      this.level = level;
      this.refreshLevelLabels();
      this.levelLabel.setText("等级：" + this.level + "级");
   }

   public final Cursor getCooldownLabel() {
      return this.cooldownLabel;
   }

   public final void setRageCost(int rageCost) {
      this.rageCost = rageCost;
      // Rage is shown against a fixed maximum of 90.
      this.rageLabel.setText("消耗怒气：" + this.rageCost + "/90");
   }

   public final void setDetail(String detail) {
      this.detail = detail;
      this.detailLabel.setText(this.detail);
   }

   public final void setMaxLevel(short maxLevel) {
      this.maxLevel = maxLevel;
      this.refreshLevelLabels();
   }

   public final Cursor getAdviceLabel() {
      return this.adviceLabel;
   }

   public final void setTip(String tip) {
      this.tip = tip;
      // Concatenating with an empty string turns a null tip into the text "null".
      this.nameLabel.setText("" + this.tip);
   }

   public final void setRank(int rank) {
      this.rank = rank;
   }

   public final void setRequiredSkillLevel(short requiredSkillLevel) {
      this.requiredSkillLevel = requiredSkillLevel;
      // ownerType 1 puts the requirement on the player, and any other value puts it on the
      // general. That is why setOwnerType has to run first.
      if (this.ownerType == 1) {
         this.requirementLabel.setText("升级需玩家达到：" + this.requiredSkillLevel + "级");
      } else {
         this.requirementLabel.setText("升级需神将达到：" + this.requiredSkillLevel + "级");
      }

   }

   public final Cursor getDamageLabel() {
      return this.damageLabel;
   }

   public final void setSpellId(int spellId) {
      this.spellId = spellId;
   }

   public final Cursor getDescriptionLabel() {
      return this.descriptionLabel;
   }

   public final void setRequiredLevel(int requiredLevel) {
      this.requiredLevel = requiredLevel;
   }

   public final int getRank() {
      return this.rank;
   }

   public final void setCoins(int coins) {
      this.coins = coins;
      this.refreshCoinsLabel();
   }

   public final Texture getIcon() {
      // Looks up the icon by iconId within the spell icon set.
      return ImageCache.getInstance().getImage("/images/ui/icons/spells", this.iconId, 888888);
   }

   public final void setSkillPoints(int skillPoints) {
      this.skillPoints = skillPoints;
      this.refreshSkillPointsLabel();
   }

   public final int getSpellId() {
      return this.spellId;
   }

   public final void setDamagePercent(int damagePercent) {
      this.damagePercent = damagePercent;
      StringBuilder builder = new StringBuilder("技能伤害：");
      // the value is kept in hundredths of a percent
      int value = this.damagePercent;
      String percent;
      // Zero and negative values show as 0%.
      if (value <= 0) {
         percent = "0%";
      } else {
         // For example, 12505 gives 125.05%, 10005 gives 100.05% through the zero-padded branch,
         // and 12000 gives 120%.
         String whole = String.valueOf(value / 100);
         int fraction = value % 100;
         percent = fraction == 0 ? whole + "%"
               : fraction < 10 ? whole + ".0" + fraction + "%"
               : whole + "." + fraction + "%";
      }
      this.damageLabel.setText(builder.append(percent).toString());
   }

   public final void setSlot(int slot) {
      this.slot = slot;
   }

   /**
    * True whenever spellId differs from the roster's active spell id.
    */
   public final boolean isAvailable() {
      return this.spellId != SpellCooldownManager.getInstance().getActiveSpellId();
   }

   public final short getLevel() {
      return this.level;
   }

   public final Cursor getLevelLabel() {
      // Returns the status label (a level, maxed, or not activated), not levelLabel.
      return this.levelStatusLabel;
   }

   public final String getDetail() {
      return this.detail;
   }

   public final Cursor getDetailLabel() {
      return this.detailLabel;
   }

   public final int getCoins() {
      return this.coins;
   }

   public final short getRequiredSkillLevel() {
      return this.requiredSkillLevel;
   }

   public final Cursor getRequirementLabel() {
      return this.requirementLabel;
   }

   public final int getSkillPoints() {
      return this.skillPoints;
   }

   public final int getDamagePercent() {
      return this.damagePercent;
   }

   public final boolean isActive() {
      return this.active;
   }

   /**
    * Releases all thirteen labels; the stored data is not touched.
    */
   public final void clearLabels() {
      this.levelStatusLabel.release();
      this.detailLabel.release();
      this.upgradeLabel.release();
      this.descriptionLabel.release();
      this.requirementLabel.release();
      this.coinsLabel.release();
      this.skillPointsLabel.release();
      this.levelLabel.release();
      this.cooldownLabel.release();
      this.nameLabel.release();
      this.adviceLabel.release();
      this.damageLabel.release();
      this.rageLabel.release();
   }

   public final Cursor getRageLabel() {
      return this.rageLabel;
   }

   /**
    * Only clears the dirty flag; the data and labels are kept.
    */
   public final void reset() {
      this.dirty = false;
   }
}
