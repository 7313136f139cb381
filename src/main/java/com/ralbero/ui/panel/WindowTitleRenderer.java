/*
 * Paints a window title area: a cached window_v2_5 background, then the Cursor's text in the title
 * font, centred across the width at a fixed offset below the top. The renderer's font is restored
 * afterwards.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

public final class WindowTitleRenderer implements WindowFramePainter {
    /**
     * Read from GameResources once, when the instance is built.
     */
    private Font titleFont = GameResources.fontSize35;
    
    public WindowTitleRenderer() {
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 71, w, h, "/images/fw/quiext/v2ext/window_v2_5.9.png");
        g.drawTexture(img, x, y, w, h, false);
        Font old = g.getFont();
        g.setFont(titleFont);
        // setFont runs first, so g already carries titleFont when centerTextX works out the x
        // offset. The y position is always y + 30, whatever h is.
        g.drawText(s, 0xCDFCFF, 0, FrameRenderer.centerTextX(g, s, x, w), y + 30, Alignment.LEFT);
        g.setFont(old);
    }
    
}
