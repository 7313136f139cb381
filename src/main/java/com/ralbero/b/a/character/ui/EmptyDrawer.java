/*
 * A button painter that draws nothing, used for the click area over the role avatar in
 * ServerListPainter; the button still takes input through its bounds and handler.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

//  空占位绘制器（点击区域）
// ═══════════════════════════════════════════

final class EmptyDrawer implements ButtonPainter {

    final ServerListWindow owner;

    EmptyDrawer(final ServerListWindow owner) {
        this.owner = owner;
    }

    /**
     * Left empty because the avatar itself is painted by ServerListPainter.
     */
    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                  boolean isDisabled, Object userData, ActionButton button) {
    }
}
