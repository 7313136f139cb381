/*
 * Paints a container item by passing its rectangle, selected flag and container straight to the
 * shared PanelPainter4 instance, which does all the drawing.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.skin.PanelPainter4;

public final class Panel4Renderer implements ItemPainter {
    
    public Panel4Renderer() {
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container con) {
        PanelPainter4.getInstance().paintItem(g, x, y, w, h, selected, con);
    }
    
}
