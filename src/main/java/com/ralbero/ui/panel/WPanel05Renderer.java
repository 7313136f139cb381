/*
 * Paints a container item by passing its rectangle, selected flag and container unchanged to the
 * shared WPanel05Skin instance, which does all the drawing.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.skin.WPanel05Skin;

public final class WPanel05Renderer implements ItemPainter {
    public WPanel05Renderer() {
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        WPanel05Skin.getInstance().paintItem(g, x, y, w, h, selected, con);
    }
}
