/*
 * Paints the increase button of SellWindow by drawing the window's plusImage at the button's
 * origin, ignoring its label, size and pressed state.
 */
package com.ralbero.items.tips;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class PlusButtonPainter implements ButtonPainter {
    final SellWindow window;
    
    PlusButtonPainter(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
        renderer.drawImage(window.plusImage, x, y);
    }
}
