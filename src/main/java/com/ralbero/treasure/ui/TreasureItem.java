package com.ralbero.treasure.ui;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * Holds an item's stat card and a label that shows "position/rank".
 */
public final class TreasureItem {

    private int durability;
    private short rank;
    private int position;
    private int valueMin;
    private int valueMax;
    private byte quality;
    private int expireTime;
    private int cooldown;
    private String displayName;
    private byte kind;
    private ItemCard stats = new ItemCard();
    private Cursor label = DefaultPlatform.getDefault().createCursor("");

    public final int getValueMin() {
        return this.valueMin;
    }

    public final void setKind(byte value) {
        this.kind = value;
    }

    public final void setDurability(int value) {
        this.durability = value;
    }

    /**
     * Stored as given; min is not checked against max.
     */
    public final void setValueRange(int min, int max) {
        this.valueMin = min;
        this.valueMax = max;
    }

    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    public final void setRank(short value) {
        this.rank = value;
    }

    public final int getValueMax() {
        return this.valueMax;
    }

    public final void setQuality(byte value) {
        this.quality = value;
    }

    public final void setCooldown(int value) {
        this.cooldown = value;
    }

    public final short getRank() {
        return this.rank;
    }

    public final void setExpireTime(int value) {
        this.expireTime = value;
    }

    public final ItemCard getStats() {
        return this.stats;
    }

    /**
     * The label uses the current rank, so setRank must come first. Rank 5 with position 2 shows
     * "2/5".
     */
    public final void setPosition(int value) {
        this.position = value;
        this.label.setText(new StringBuilder(String.valueOf(this.position)).append("/").append(this.rank).toString());
    }

    public final byte getQuality() {
        return this.quality;
    }

    public final Cursor getLabel() {
        return this.label;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Refreshes the stat card and disposes the label. The label is not usable afterwards.
     */
    public final void release() {
        this.stats.refresh();
        this.label.dispose();
    }
}
