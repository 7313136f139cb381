/*
 * Holds one candidate item decoded from a slot detail packet: an ItemCard with its stats, the
 * owned and required counts, extra fields for quality 2 entries, and the screen position where its
 * card was drawn. Its label is a platform text cursor showing owned over required. release frees
 * both the card and the label.
 */
package com.ralbero.treasure.ui;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * Holds an item's stat card and a label that shows "owned/required".
 */
public final class TreasureItem {

    private int durability;
    private short requiredCount;
    private int ownedCount;
    private int cardX;
    private int cardY;
    private byte quality;
    private int expireTime;
    private int cooldown;
    private String displayName;
    private byte kind;
    /**
     * Created together with the item so the packet decoder can fill it in place through getStats.
     */
    private ItemCard stats = new ItemCard();
    /**
     * Created empty and given text only by setOwnedCount.
     */
    private Cursor label = DefaultPlatform.getDefault().createCursor("");

    public final int getCardX() {
        return this.cardX;
    }

    public final void setKind(byte value) {
        this.kind = value;
    }

    public final void setDurability(int value) {
        this.durability = value;
    }

    /**
     * Where the item card was last drawn; the choice dialog opens there.
     */
    public final void setCardPosition(int x, int y) {
        this.cardX = x;
        this.cardY = y;
    }

    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    public final void setRequiredCount(short value) {
        this.requiredCount = value;
    }

    public final int getCardY() {
        return this.cardY;
    }

    public final void setQuality(byte value) {
        this.quality = value;
    }

    public final void setCooldown(int value) {
        this.cooldown = value;
    }

    public final short getRequiredCount() {
        return this.requiredCount;
    }

    public final void setExpireTime(int value) {
        this.expireTime = value;
    }

    public final ItemCard getStats() {
        return this.stats;
    }

    /**
     * The label uses the current required count, so setRequiredCount must come first. Required 5 with 2 owned shows
     * "2/5".
     */
    public final void setOwnedCount(int value) {
        this.ownedCount = value;
        this.label.setText(new StringBuilder(String.valueOf(this.ownedCount)).append("/").append(this.requiredCount).toString());
    }

    public final byte getQuality() {
        return this.quality;
    }

    public final Cursor getLabel() {
        return this.label;
    }

    public final int getOwnedCount() {
        return this.ownedCount;
    }

    /**
     * Refreshes the stat card and disposes the label; TreasureSlot calls this on each item it
     * removes from its list.
     */
    public final void release() {
        this.stats.refresh();
        this.label.dispose();
    }
}
