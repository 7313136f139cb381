/*
 * Paints the bag screen's attributeBgIcon for each item by passing the item bounds and the icon's
 * full size to drawRegion.
 */
package com.ralbero.items.tips;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ImageRenderer implements ItemPainter {
    final BagScreen panel;

    ImageRenderer(BagScreen this$0) {
        this.panel = this$0;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container parent) {
        renderer.drawRegion(this.panel.attributeBgIcon, x, y, w, h, 0, 0, this.panel.attributeBgIcon.getWidth(), this.panel.attributeBgIcon.getHeight());
    }
}
