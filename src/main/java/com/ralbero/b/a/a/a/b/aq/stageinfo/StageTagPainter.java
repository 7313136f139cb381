/*
 * Draws the owning StageWindow's linkingImage unscaled at the cell's top-left corner; the cell's
 * size and selection state do not affect it.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class StageTagPainter implements ItemPainter {
    StageTagPainter(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        renderer.drawImage(this.owner.linkingImage, x, y);
    }

    private final StageWindow owner;
}
