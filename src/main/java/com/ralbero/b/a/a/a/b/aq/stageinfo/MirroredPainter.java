/*
 * Draws the owner's topImage into the cell, which is the image StageBadgePainter draws at its
 * plain position.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class MirroredPainter implements ItemPainter {
    MirroredPainter(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        // The destination starts at the cell's right edge with a negative width, and the whole
        // cell is taken as the source region.
        renderer.drawRegion(this.owner.topImage,
                                x + width, y, -width, height, 0, 0,
                                width, height);
    }

    private final StageWindow owner;
}
