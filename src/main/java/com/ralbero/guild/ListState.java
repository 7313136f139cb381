/*
 * Holds a used count, a daily limit, a Vector of SacrificeInfo items and a pending Vector. flush
 * empties pending, then runItems removes each item and resets it, leaving both Vectors empty.
 */
package com.ralbero.guild;

import java.util.Vector;

/**
 * 列表状态。包含今日已用次数、每日次数上限、项列表和待处理列表。
 */
public final class ListState {

    private byte usedCount;
    private byte dailyLimit;

    private Vector items;

    /**
     * Pending entries are simply removed, with no cleanup call on them.
     */
    private Vector pending;
    public ListState() {
        items = new Vector();
        pending = new Vector();
    }

    /**
     * 刷新列表状态：清空待处理列表并重置所有项。
     */
    public final void flush() {
        clearPending();
        runItems();
    }

    public final void setUsedCount(byte usedCount) {
        this.usedCount = usedCount;
    }

    public final void runItems() {
        // Items are taken off the front until none remain, and each is reset after removal.
        while (items.size() > 0) {
            ((SacrificeInfo) items.remove(0)).reset();
        }
    }

    public final void setDailyLimit(byte dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public final void clearPending() {
        while (pending.size() > 0) {
            pending.remove(0);
        }
    }

    public final byte getUsedCount() {
        return usedCount;
    }

    public final byte getDailyLimit() {
        return dailyLimit;
    }

    /**
     * Returns the live Vector; callers add to it directly.
     */
    public final Vector getItems() {
        return items;
    }

    public final Vector getPending() {
        return pending;
    }
}
