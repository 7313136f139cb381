/*
 * Paints a container item by passing its rectangle, selected flag and container straight to the
 * shared WPanel01Painter instance, which does all the drawing.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.skin.WPanel01Painter;

public final class WPanel01Renderer implements ItemPainter {
    public WPanel01Renderer() {
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        WPanel01Painter.getInstance().paintItem(g, x, y, w, h, selected, con);
    }
}
