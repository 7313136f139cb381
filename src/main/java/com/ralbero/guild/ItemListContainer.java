/*
 * A named list of items with a count and a spacing that starts at 5. clearItems empties the item
 * Vector front first and calls releaseGlyphs on each removed element. Every element must be a
 * MatrixRole, or the cast throws ClassCastException.
 */
package com.ralbero.guild;

import java.util.Vector;

public final class ItemListContainer {
    public final void clearItems() {
        MatrixRole gameitem;
        for (; items.size() > 0; gameitem.releaseGlyphs()) {
            gameitem = (MatrixRole) items.remove(0);
        }
    }

    public final void setSpacing(int i) {
        spacing = i;
    }

    public final void setName(String s) {
        name = s;
    }

    public final String getName() {
        return name;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final int getCount() {
        return count;
    }

    public final Vector getItems() {
        return items;
    }

    private int spacing;
    private String name;
    private int count;
    private Vector items;

    public ItemListContainer() {
        spacing = 5;
        items = new Vector();
    }
}
