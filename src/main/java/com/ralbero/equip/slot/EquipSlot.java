/*
 * Holds one slot's item card, its count and a text cursor that shows the count, along with a
 * height, an index and an availability flag. SlotRegistry creates slots and changes them through
 * setItem and setCount, which are package-private. Setting a count of zero or less also clears the
 * item. Availability starts true and is only ever turned off, through markUnavailable.
 */
package com.ralbero.equip.slot;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.widget.LoopAnimation;

public final class EquipSlot {
    private LoopAnimation display;
    private ItemCard item;
    private int count;
    private int height;
    private int index;
    private boolean available;
    private ItemCard lastItem;
    private Cursor label;
    private short type;

    EquipSlot(short type) {
        super();
        this.label = null;
        this.lastItem = null;
        this.available = true;
        // The label starts with empty text and first shows a number when setCount runs.
        this.label = DefaultPlatform.getDefault().createCursor("");
        this.type = type;
        this.available = true;
    }

    public final short getType() {
        return this.type;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    final void setItem(ItemCard item) {
        this.item = item;
        if(this.display == null) {
            return;
        }

        this.display = null;
    }

    public final ItemCard getItem() {
        return this.item;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The label shows the count in decimal, so 3 shows "3". A count of zero or less clears the
     * item, but the stored count keeps the value given, even if it is negative.
     */
    final void setCount(int count) {
        this.count = count;
        this.label.setText("" + this.count);
        if(this.count <= 0) {
            this.setItem(null);
        }
    }

    public final Cursor getLabel() {
        return this.label;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    /**
     * Nothing here sets the flag back to true.
     */
    public final void markUnavailable() {
        this.available = false;
    }
}
