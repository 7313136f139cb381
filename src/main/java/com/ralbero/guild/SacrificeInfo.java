/*
 * Describes one sacrifice option and mirrors each displayed number or name into its own text
 * cursor as it is set. Setters store the raw value and rewrite the matching cursor; getters return
 * either the raw value or the cursor. Setting a non-zero sacrifice id also loads its icon image
 * from a path built from the id. reset releases every cursor and the icon, so it must be the last
 * call on an instance.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class SacrificeInfo {

    private int level;
    private byte requiredVipLevel;
    private int sacrificeId;
    private int count;
    private int cost;
    private int rewardA;
    private int goldCost;
    private int realMoneyCost;
    private Texture icon;
    private String name;
    /**
     * Seven cursors, one per shown field; each stays empty until its setter runs.
     */
    private Cursor nameText = DefaultPlatform.getDefault().createText("");
    private Cursor countText = DefaultPlatform.getDefault().createText("");
    private Cursor costText = DefaultPlatform.getDefault().createText("");
    private Cursor rewardAText = DefaultPlatform.getDefault().createText("");
    private Cursor goldCostText = DefaultPlatform.getDefault().createText("");
    private Cursor realMoneyCostText = DefaultPlatform.getDefault().createText("");
    private Cursor vipLevelText = DefaultPlatform.getDefault().createText("");

    /**
     * Releases all seven cursors; the numeric fields and name keep their values.
     */
    public final void reset() {
        this.nameText.release();
        this.countText.release();
        this.costText.release();
        this.rewardAText.release();
        this.goldCostText.release();
        this.realMoneyCostText.release();
        this.vipLevelText.release();
        // no icon is loaded for a sacrifice id of 0
        if (this.icon != null) {
            this.icon.release();
        }
    }

    public final void setRequiredVipLevel(byte requiredVipLevel) {
        this.requiredVipLevel = requiredVipLevel;
        // The level is written as its plain decimal, e.g. 3 becomes "3"; the surrounding empty
        // strings only force string concatenation.
        this.vipLevelText.setText("" + this.requiredVipLevel + "");
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
        this.nameText.setText(this.name);
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * The icon path is built from the id, e.g. 7 loads "/images/ui/tong/tong_sacrifice_7.png".
     * With id 0 nothing is loaded, and any icon from an earlier call stays in place.
     */
    public final void setSacrificeId(int sacrificeId) {
        this.sacrificeId = sacrificeId;
        if (sacrificeId != 0) {
            this.icon = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_sacrifice_" + sacrificeId + ".png");
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
        // Count, cost, reward, gold and real-money setters all write the value's decimal form to
        // their cursor, e.g. 250 becomes "250".
        this.countText.setText("" + this.count);
    }

    public final int getCost() {
        return this.cost;
    }

    public final void setCost(int cost) {
        this.cost = cost;
        this.costText.setText("" + cost);
    }

    public final int getRewardA() {
        return this.rewardA;
    }

    public final void setRewardA(int rewardA) {
        this.rewardA = rewardA;
        this.rewardAText.setText("" + this.rewardA);
    }

    public final int getGoldCost() {
        return this.goldCost;
    }

    public final void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
        this.goldCostText.setText("" + this.goldCost + "");
    }

    public final int getRealMoneyCost() {
        return this.realMoneyCost;
    }

    public final void setRealMoneyCost(int realMoneyCost) {
        this.realMoneyCost = realMoneyCost;
        this.realMoneyCostText.setText("" + this.realMoneyCost + "");
    }

    public final byte getRequiredVipLevel() {
        return this.requiredVipLevel;
    }

    /**
     * Returns null until a non-zero sacrifice id has been set.
     */
    public final Texture getIcon() {
        return this.icon;
    }

    public final Cursor getNameText() {
        return this.nameText;
    }

    public final Cursor getCountText() {
        return this.countText;
    }

    public final Cursor getCostText() {
        return this.costText;
    }

    public final Cursor getRewardAText() {
        return this.rewardAText;
    }

    public final Cursor getGoldCostText() {
        return this.goldCostText;
    }

    public final Cursor getRealMoneyCostText() {
        return this.realMoneyCostText;
    }

    public final Cursor getVipLevelText() {
        return this.vipLevelText;
    }
}
