/*
 * Paints a container item by passing its rectangle, selected flag and container unchanged to the
 * shared PanelPainter6 instance, which does all the drawing.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.skin.PanelPainter6;

public final class Panel6Renderer implements ItemPainter {
    public Panel6Renderer() {
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        PanelPainter6.getInstance().paintItem(g, x, y, w, h, selected, con);
    }
}
