/*
 * Paints a button by drawing the owning StageWindow's closeButtonImage unscaled at the button's
 * top-left corner, whatever its label, size, selection or pressed state.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CloseButtonPainter implements ButtonPainter {
    CloseButtonPainter(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor message, int x, int y, int width, int height, boolean selected, Object pressed, ActionButton itemWidget) {
        renderer.drawImage(this.owner.closeButtonImage, x, y);
    }

    private final StageWindow owner;
}
