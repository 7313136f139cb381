/*
 * Fills a title bar rectangle with the titlebg_v2_1 image, loaded through ExpiringCache at the
 * requested width and height.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class TitleBarRenderer implements ItemPainter {
    
    public TitleBarRenderer() {
    }
    
    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 82, w, h, "/images/fw/quiext/v2ext/titlebg_v2_1.9.png");
        // The draw flag is fixed at false, so the selected argument does not change the image.
        g.drawTexture(img, x, y, w, h, false);
    }

}
