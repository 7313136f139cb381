/*
 * Fills a container's rectangle with the panel_bg_0107 image, loaded through ExpiringCache at the
 * requested width and height.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelBg0107Renderer implements ItemPainter {

    public PanelBg0107Renderer() {
    }
    
    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 80, w, h, "/images/fw/quiext/v2ext/panel_bg_0107.9.png");
        // The draw flag is fixed at false, so the selected argument has no effect on the image.
        g.drawTexture(img, x, y, w, h, false);
    }

}
