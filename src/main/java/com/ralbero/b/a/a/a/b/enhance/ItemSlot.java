/*
 * Stores one slot's values set by callers and returns them unchanged; only activate and release do
 * more than copy a field.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.ItemCard;

/**
 * Holds one gem slot's game-money and real-money cost, bag count, kind and item. State is 0 until
 * activate sets it to 1; nothing here resets it.
 */
public final class ItemSlot {
    private byte kind;
    private int state;
    private int gameMoneyCost;
    private int realMoneyCost;
    private ItemCard item;
    private int bagCount;
    /**
     * Starts hidden until setVisible(true).
     */
    private boolean visible = false;

    public final int getRealMoneyCost() {
        return realMoneyCost;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setRealMoneyCost(int realMoneyCost) {
        this.realMoneyCost = realMoneyCost;
    }

    /**
     * Stored as given; release later refreshes and clears it.
     */
    public final void setItem(ItemCard item) {
        this.item = item;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final void setGameMoneyCost(int gameMoneyCost) {
        this.gameMoneyCost = gameMoneyCost;
    }

    public final void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final ItemCard getItem() {
        return this.item;
    }

    public final int getGameMoneyCost() {
        return this.gameMoneyCost;
    }

    public final int getState() {
        return this.state;
    }

    public final void activate() {
        this.state = 1;
    }

    public final int getBagCount() {
        return this.bagCount;
    }

    /**
     * Calls refresh on the held item before dropping it. A second call finds item null and does
     * nothing, and getItem then returns null.
     */
    public final void release() {
        if(this.item != null) {
            this.item.refresh();
            this.item = null;
        }
    }
}
