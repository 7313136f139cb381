/*
 * Fills a container's rectangle with one decoration image, loaded through ExpiringCache at the
 * requested width and height.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class DecorationRenderer implements ItemPainter {
    
    public DecorationRenderer() {
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        // drawTexture always receives false here, whatever the selected flag says, so the image
        // looks the same in every state.
        CachedItem img = ExpiringCache.getInstance().load((byte) 83, w, h, "/images/fw/quiext/v2ext/decoration_v2_2.9.png");
        g.drawTexture(img, x, y, w, h, false);
    }
}
