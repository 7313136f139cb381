/*
 * Fills the crafting window's main panel with windowImage, stretched. The source region is the
 * whole image and the destination is the x, y, i3 by i4 rectangle of the holder that
 * TreasureComposeWindow attaches it to.
 */
package com.ralbero.treasure.compose;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ComposePanelRenderer implements ItemPainter {
    final TreasureComposeWindow owner;

    ComposePanelRenderer(TreasureComposeWindow treasureComposeWindow) {
        this.owner = treasureComposeWindow;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int i3, int i4,
                                boolean flag, Container abstractpanel) {
        g.drawImageRegion(this.owner.windowImage, x, y, i3, i4, 0, 0, this.owner.windowImage.getWidth(), this.owner
                .windowImage.getHeight());
    }
}
