/*
 * Paints the decrease button of SellWindow as the window's reduceImage at the button's origin; the
 * label, size and pressed state are not used.
 */
package com.ralbero.items.tips;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class ReduceButtonPainter implements ButtonPainter {
    final SellWindow window;
    
    ReduceButtonPainter(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
        renderer.drawImage(window.reduceImage, x, y);
    }
}
