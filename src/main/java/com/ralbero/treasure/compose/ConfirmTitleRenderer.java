/*
 * Draws PurchaseConfirmWindow's titleLabel centered in the 50-pixel strip it paints, using the
 * 24-size game font.
 */
package com.ralbero.treasure.compose;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class ConfirmTitleRenderer implements ItemPainter {
    final PurchaseConfirmWindow owner;

    ConfirmTitleRenderer(PurchaseConfirmWindow purchaseConfirmWindow) {
        this.owner = purchaseConfirmWindow;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int i3, int i4,
                                boolean flag, Container abstractpanel) {
        // The renderer's current font is saved here and restored at the end, so painters drawn
        // after this one keep their own font.
        Font font = g.getFont();
        g.setFont(GameResources.fontSize24);
        // X centering measures the label against the strip width i3, and Y centering uses the
        // strip height i4.
        g.drawText(16776960, this.owner.titleLabel, FrameRenderer.centerTextX(g,
                this.owner.titleLabel, x, i3), FrameRenderer.centerTextY(g,
                y, i4), Alignment.LEFT);
        g.setFont(font);
    }
}
