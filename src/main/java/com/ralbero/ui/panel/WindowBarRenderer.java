/*
 * Paints a window frame from a cached background, then draws one bar texture beside each side
 * edge, outside the frame. It adds a close icon when state is 1. The clip is changed to the full
 * screen for the bars, and the saved clip is put back before the icon is drawn.
 */
package com.ralbero.ui.panel;

import com.ralbero.geom.Rect;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.WindowFramePainter;

public final class WindowBarRenderer implements WindowFramePainter {
    
    /**
     * Both textures are loaded when the instance is built and are released only by dispose, which
     * therefore belongs after the last paint.
     */
    private Texture closeIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/v2ext/window_v2_2_close1.png");
    private Texture barImage = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/v2ext/window_v2_8_bar.png");

    public WindowBarRenderer() {
    }

    public final void dispose() {
        closeIcon.dispose();
        barImage.dispose();
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        CachedItem img = ExpiringCache.getInstance().load((byte) 78, w, h, "/images/fw/quiext/v2ext/window_v2_8.9.png");
        g.drawTexture(img, x, y, w, h, false);
        
        // the side bars lie outside the frame, so widen the clip to the whole screen
        Rect clip = g.getClip();
        g.clipRect(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // The left bar ends at x: with x 100 and a bar 20 wide it starts at 80. The mirrored right
        // bar is placed at x + w + 20, which is 320 for w 200, and reaches back to 300.
        g.drawTexture(barImage, x - barImage.getWidth(), y);
        // right bar, mirrored by the negative width
        g.drawRegion(barImage, x + w + barImage.getWidth(), y, -barImage.getWidth(), barImage.getHeight(), 0, 0, barImage.getWidth(), barImage.getHeight());
        // Restoring the saved clip keeps the close icon and the caller's later drawing inside the
        // original area.
        g.setClip(clip);
        
        // Only state 1 shows the icon, 25 pixels in from the right edge and 5 down. With x 100, w
        // 200 and an icon 30 wide it lands at x 245.
        if (state == 1)   {
            g.drawTexture(closeIcon, x + w - closeIcon.getWidth() - 25, y + 5);
        }
    }
    
}
