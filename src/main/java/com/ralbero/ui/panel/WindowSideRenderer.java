/*
 * Fills a window side rectangle with the window_v2_4 image, loaded through ExpiringCache at the
 * requested size, and ignores the Cursor and state.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.WindowFramePainter;

public final class WindowSideRenderer implements WindowFramePainter {
    
    public WindowSideRenderer() {
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 62, w, h, "/images/fw/quiext/v2ext/window_v2_4.9.png");
        g.drawTexture(img, x, y, w, h, false);
    }
    
}
