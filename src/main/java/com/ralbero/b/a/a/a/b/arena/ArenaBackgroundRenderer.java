/*
 * Paints the arena window's content area by stretching the window's background texture over the
 * whole item rectangle the container passes in.
 */
package com.ralbero.b.a.a.a.b.arena;

import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;

/**
 * 竞技场界面的背景
 */
final class ArenaBackgroundRenderer implements ItemPainter {

    final ArenaWindow window;

    ArenaBackgroundRenderer(ArenaWindow window) {
        this.window = window;
    }

    @Override
    public final void paintItem(
            final Renderer g,
            final int x, final int y, final int w, final int h,
            final boolean selected,
            final Container target) {
        // The source rectangle is the full texture, so it is scaled to w by h; background23 must
        // already be loaded by onInit and not yet released by cancel.
        g.drawImage(
                this.window.background23,
                x, y, w, h,
                0, 0,
                this.window.background23.getWidth(),
                this.window.background23.getHeight());
    }
}
