/*
 * Paints a window corner piece from a cached window_v2_7 image and adds a close icon when state is
 * 1. The icon texture is loaded per instance and released by dispose.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.WindowFramePainter;

public final class WindowCornerRenderer implements WindowFramePainter {
    
    private Texture closeIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/v2ext/window_v2_2_close1.png");

    public WindowCornerRenderer() {
    }

    public final void dispose() {
        closeIcon.dispose();
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 77, w, h, "/images/fw/quiext/v2ext/window_v2_7.9.png");
        g.drawTexture(img, x, y, w, h, false);
        
        // Only state 1 shows the icon, 25 pixels in from the right edge and 5 down. With x 0, w
        // 300 and an icon 30 wide it lands at x 245.
        if (state == 1)   {
            g.drawTexture(closeIcon, x + w - closeIcon.getWidth() - 25, y + 5);
        }
    }
    
}
