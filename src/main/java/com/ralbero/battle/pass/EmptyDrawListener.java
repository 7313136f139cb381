/*
 * Button painter for ClearanceChestDialog whose paint method draws nothing, so a button given it
 * shows no face of its own.
 */
package com.ralbero.battle.pass;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class EmptyDrawListener implements ButtonPainter {
    final ClearanceChestDialog owner;

    EmptyDrawListener(ClearanceChestDialog chest) { this.owner = chest; }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h, boolean focused, Object label, ActionButton button) {}
}
