/*
 * Paints a button from one of two cached images chosen by the node's state, then draws its label
 * centred in the button rectangle. State 1 shows the _1 image and every other state the _0 image,
 * the reverse of ButtonAltRenderer.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

public final class ButtonRenderer implements ButtonPainter {
    
    public ButtonRenderer() {
    }

    @Override
    public final void paintButton(Renderer g, Cursor text, int x, int y, int w, int h, boolean hilite, Object pdata, ActionButton n) {
        CachedItem image = null;
        // Only exactly 1 takes this branch; any other value, including 0, falls to the _0 image.
        if (n.getState() == 1) {
             image = ExpiringCache.getInstance().load((byte) 75, w, h, "/images/fw/quiext/v2ext/button_v2_0101_1.9.png");
        } else {
             image = ExpiringCache.getInstance().load((byte) 74, w, h, "/images/fw/quiext/v2ext/button_v2_0101_0.9.png");
        }
        // hilite is passed to drawTexture and also picks the text colour pair below: 0x999999 and
        // 0x0 when set, 0xFFFFFF and 0xFF2403 otherwise.
        g.drawTexture(image, x, y, w, h, hilite);
        // The x offset comes from the text and the width w, while the y offset uses only y and h.
        int startX = FrameRenderer.centerTextX(g, text, x, w);
        int startY = FrameRenderer.centerTextY(g, y, h);
        if (hilite) {
            g.drawText(text, 0x999999, 0x0, startX, startY, Alignment.LEFT);
        } else {
            g.drawText(text, 0xFFFFFF, 0xFF2403, startX, startY, Alignment.LEFT);
        }
    }
}
