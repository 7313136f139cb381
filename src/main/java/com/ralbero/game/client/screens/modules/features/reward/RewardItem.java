/*
 * Holds one reward entry: an ItemCard detail, a count and a text label showing the count.
 * setCount(3) sets the label to x3.
 */
package com.ralbero.game.client.screens.modules.features.reward;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class RewardItem {
    private ItemCard detail;
    private int count;
    /**
     * The label is created empty and only gets text when setCount runs.
     */
    private Cursor label = DefaultPlatform.getDefault().createText("");

    public final ItemCard getDetail() {
        return this.detail;
    }

    public final void setCount(int count) {
        this.count = count;
        this.label.setText("x" + this.count);
    }

    public final void setDetail(ItemCard detail) {
        this.detail = detail;
    }

    public final Cursor getLabel() {
        return this.label;
    }

    /**
     * Disposes the label and refreshes the detail; the item's label is not usable afterwards.
     */
    public final void clear() {
        this.label.dispose();
        this.detail.refresh();
    }
}
