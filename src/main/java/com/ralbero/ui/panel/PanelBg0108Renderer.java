/*
 * Fills a container's rectangle with the panel_bg_0108 image, loaded through ExpiringCache at the
 * requested width and height.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelBg0108Renderer implements ItemPainter {
    /**
     * Private and not set by the constructor, so it keeps its default of false when passed as the
     * draw flag; the selected argument is not used for that flag.
     */
    private boolean focused;

    public PanelBg0108Renderer() {
    }
    
    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 81, w, h, "/images/fw/quiext/v2ext/panel_bg_0108.9.png");
        g.drawTexture(img, x, y, w, h, focused);
    }

}
