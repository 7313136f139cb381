/*
 * Paints the close button by drawing the StageScreen's closeImg at the button's top-left corner.
 * The text, size, selection state and data passed in are ignored.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CloseButtonPainter implements ButtonPainter {
    final StageScreen screen;

    CloseButtonPainter(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor text, int x, int y, int w, int h, boolean selected, Object data, ActionButton button) {
        renderer.drawImage(screen.closeImg, x, y);
    }
}
