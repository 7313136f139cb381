/*
 * Models one material slot of a compound: the item card, an owned count and the quality value it
 * is compared against, plus extra server fields and a screen position. The slot's label is a
 * platform text cursor whose text is rewritten only by setCount, and release() frees both the card
 * and that cursor.
 */
package com.ralbero.compound;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * Represents a single material slot in the compound system. Holds the
 * material item, the owned count and the count needed (shown together in
 * its label), and the display position.
 */
public final class CompoundIngredient {

    private ItemCard item;
    private Cursor label = DefaultPlatform.getDefault().createText("");
    private int maxCount;
    private int count;
    private byte flag;
    private int required;
    private int bonus;
    private String note;
    private short quality;
    private int posX, posY;

    public final int getPosX() { return posX; }

    public final void setFlag(byte flag) {
        this.flag = flag;
    }

    /**
     * The text is built from the quality held at call time, so setQuality must come first; with
     * count 3 and quality 5 the label reads 3/5.
     */
    public final void setCount(int count) {
        this.count = count;
        label.setText(count + "/" + quality);
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public final void setItem(ItemCard item) {
        this.item = item;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setQuality(short q) {
        quality = q;
    }

    public final int getPosY() { return posY; }

    public final void setRequired(int required) {
        this.required = required;
    }

    public final int getCount() { return count; }

    public final void setMaxCount(int max) {
        maxCount = max;
    }

    public final ItemCard getItem() { return item; }

    public final void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public final short getQuality() { return quality; }

    public final Cursor getLabel() { return label; }

    /**
     * Call at most once: item and label are nulled afterwards, so the slot cannot be used again.
     */
    public final void release() {
        item.refresh();
        item = null;
        label.release();
        label = null;
    }
}
