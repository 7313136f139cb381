/*
 * Paints the stage banner cell of StageInfoPanel.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class StageHeaderPainter implements ItemPainter {
    StageHeaderPainter(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        // A solid fixed-colour fill of the whole cell goes first, then the stage's banner icon is
        // drawn over it at the corner.
        renderer.fillRect(1973789, x, y, width, height);
        renderer.drawImage(this.panel.stage.getBannerIcon(), x, y);
    }

    private final StageInfoPanel panel;
}
