/*
 * Draws AttributeManager's shared entry list as text in AttributeWindow's content area. Each entry
 * shows its stat name from GameDisplayUtils followed by its value, and an empty list draws
 * nothing.
 */
package com.ralbero.attribute;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

import java.util.Vector;

final class EntryListPainter
    implements ItemPainter
{

    final AttributeWindow window;

    EntryListPainter(AttributeWindow attributewindow)
    {
        super();
        window = attributewindow;
    }

    @Override
    public final void paintItem(Renderer renderer, int i, int j, int k, int l, boolean flag,
            Container container)
    {
        int k1 = 0;
        // entries are laid out in two columns, 40 pixels per row
        for (Vector m = AttributeManager.getInstance().getEntries(); k1 < m.size(); k1++)
        {
            // Even indexes start 10 pixels in from the left, odd ones 180 pixels in from the right
            // edge. Index 3 in a cell at (0, 0), 480 wide, lands at x 300, y 70.
            int l1 = k1 % 2 != 0 ? (i + k) - 180 : i + 10;
            int i2 = (k1 / 2) * 40 + j + 30;
            renderer.drawText(ResourceCache.getInstance().loadPage(" " +
                    GameDisplayUtils.getStatName(((AttributeRow)m.elementAt(k1)).getAttrType()) +
                    "\uFF1A" + ((AttributeRow)m.elementAt(k1)).getValue()), 0xffffff, 0x141b21,
                    l1, i2, Alignment.LEFT);
        }

    }
}
