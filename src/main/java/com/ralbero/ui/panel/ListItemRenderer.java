/*
 * Paints a combo or list row from one of two cached images, picked by the exp flag, at a fixed
 * height. getHeight and getWidth report that height of 100 and a gap of 10 to whatever lays out
 * the rows.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ComboItemPainter;

public final class ListItemRenderer implements ComboItemPainter {
    
    /**
     * The initial 65 values are replaced in the constructor, so an instance always works with
     * height 100 and gap 10.
     */
    private int itemHeight = 13 * 5;
    private int gap = 13 * 5;
    private ListItemDetail detail;
    
    public ListItemRenderer() {
        itemHeight = 100;
        gap = 10;
        detail = null;
    }

    @Override
    public final int getHeight() {
        return itemHeight;
    }

    
    @Override
    public final void paintComboItem(Renderer g, Object o, int x, int y, int w, boolean exp, int o2, boolean itemIsExp) {
        // exp true loads list_v2_1_2 and false loads list_v2_1_1. Both use itemHeight rather than
        // any caller height, and both pass itemIsExp as the draw flag.
        if (exp) {
            CachedItem img = ExpiringCache.getInstance().load((byte) 64, w, itemHeight, "/images/fw/quiext/v2ext/list_v2_1_2.9.png");            
            g.drawTexture(img, x, y, w, itemHeight, itemIsExp);
        } else {
            CachedItem img = ExpiringCache.getInstance().load((byte) 63, w, itemHeight, "/images/fw/quiext/v2ext/list_v2_1_1.9.png");            
            g.drawTexture(img, x, y, w, itemHeight, itemIsExp);            
        }
    }

    @Override
    public final int getWidth() {
        return gap;
    }
}
