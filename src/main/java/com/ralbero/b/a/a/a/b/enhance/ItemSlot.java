package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.ItemCard;

/**
 * Holds one slot's position, size, kind and item. State is 0 until activate sets it to 1; nothing
 * here resets it.
 */
public final class ItemSlot {
    private byte kind;
    private int state;
    private int x;
    private int width;
    private ItemCard item;
    private int height;
    private boolean visible = false;

    public final int getWidth() {
        return width;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setItem(ItemCard item) {
        this.item = item;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final ItemCard getItem() {
        return this.item;
    }

    public final int getX() {
        return this.x;
    }

    public final int getState() {
        return this.state;
    }

    public final void activate() {
        this.state = 1;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Refreshes the item before dropping the reference. A second call finds null and does nothing.
     */
    public final void release() {
        if(this.item != null) {
            this.item.refresh();
            this.item = null;
        }
    }
}
