package com.ralbero.guild;

import java.util.Vector;

/**
 * 列表状态。包含类型、状态、项列表和待处理列表。
 */
public final class ListState {

    private byte type;
    private byte status;

    private Vector items;

    private Vector pending;
    public ListState() {
        items = new Vector();
        pending = new Vector();
    }

    /**
     * 刷新列表状态：清空待处理列表并重置所有项。
     */
    public final void flush() {
        // Pending entries are only removed, while items also get reset() as they are removed.
        clearPending();
        runItems();
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void runItems() {
        // Removes from the front until empty, so each item is reset once.
        while (items.size() > 0) {
            ((SacrificeInfo) items.remove(0)).reset();
        }
    }

    public final void setStatus(byte status) {
        this.status = status;
    }

    public final void clearPending() {
        while (pending.size() > 0) {
            pending.remove(0);
        }
    }

    public final byte getType() {
        return type;
    }

    public final byte getStatus() {
        return status;
    }

    public final Vector getItems() {
        return items;
    }

    public final Vector getPending() {
        return pending;
    }
}
