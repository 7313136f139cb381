/*
 * Paints a window header: a cached window_v2_2 background, then the Cursor's text centred in
 * SkinRegistry.hugeFont, then a close icon when state is 1. The renderer's font is swapped for the
 * title and restored at the end.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.WindowFramePainter;

public final class WindowHeaderRenderer implements WindowFramePainter {
    
    private Texture closeIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/v2ext/window_v2_2_close1.png");

    public WindowHeaderRenderer() {
    }

    public final void dispose() {
        closeIcon.dispose();
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 60, w, h, "/images/fw/quiext/v2ext/window_v2_2.9.png");
        g.drawTexture(img, x, y, w, h, false);
        // The caller's font is saved so it can be put back after the title is drawn.
        Font old = g.getFont();
        g.setFont(SkinRegistry.hugeFont);
        // The text is measured after setFont, so its width is the hugeFont width. With w 400 and
        // text 120 wide, the title starts at x + 140. Vertical centring uses a fixed height of 65
        // rather than h.
        g.drawText(s, 0xFDCF00, 0x533D1F, x + ((w - g.getFont().measureText(s.toString())) / 2), FrameRenderer.centerTextY(g, y, 65), Alignment.LEFT);
        if (state == 1)   {
            g.drawTexture(closeIcon, x + w - closeIcon.getWidth() - 25, y + 5);
        }
        // The font is restored after the icon, so the caller's next drawing uses its own font
        // again.
        g.setFont(old);
    }
    
}
