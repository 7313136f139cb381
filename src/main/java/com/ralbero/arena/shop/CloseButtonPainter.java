/*
 * Draws the market window's close button as the owner's closeButton2 image at the button's origin,
 * unscaled, whatever the size, pressed state or row passed in.
 */
package com.ralbero.arena.shop;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.ActionButton;

final class CloseButtonPainter implements ButtonPainter {
    final MarketWindow owner;
    
    CloseButtonPainter(MarketWindow o) { this.owner = o; }
    
    @Override
    public final void paintButton(final Renderer gg, final Cursor s1, final int x, final int y, final int w, final int h, final boolean down, final Object row, final ActionButton _ctx) {
        gg.drawImage(this.owner.closeButton2, x, y);
    }
}
