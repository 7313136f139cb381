/*
 * Paints a button as just the owning StageSelectScreen's closeButton texture at the button's
 * top-left. Size, selection state, cursor and user data are ignored, so a focused button looks the
 * same as an idle one.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CloseButtonRenderer implements ButtonPainter {
    final StageSelectScreen owner;

    CloseButtonRenderer(StageSelectScreen owner) { this.owner = owner;}

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height,
                                  boolean selected, Object userData, ActionButton btn) {
        renderer.drawTexture(owner.closeButton, x, y);
    }
}
