/*
 * Paints a cell by handing its bounds to the owner's stageLayout window-frame painter, with no
 * cursor and mode 1.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class StageLayerPainter implements ItemPainter {
    StageLayerPainter(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        this.owner.stageLayout.paintWindowFrame(renderer, null, x, y, width, height, (byte) 1);
        renderer.getClip();
    }

    private final StageWindow owner;
}
