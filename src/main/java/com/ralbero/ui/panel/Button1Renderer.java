/*
 * Paints a button by forwarding every argument unchanged to the shared Button1Skin instance, so
 * all drawing rules live in that skin.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.skin.Button1Skin;

public final class Button1Renderer implements ButtonPainter {
    public Button1Renderer() {
    }
    
    @Override
    public final void paintButton(Renderer g, Cursor s, int x, int y, int w, int h, boolean selected, Object decorator, ActionButton node) {
        // The skin is fetched through getInstance on every paint rather than kept in a field.
        Button1Skin.getInstance().paintButton(g, s, x, y, w, h, selected, decorator, node);
    }
}
