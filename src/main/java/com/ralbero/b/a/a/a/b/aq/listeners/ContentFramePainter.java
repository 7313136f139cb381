/*
 * Paints a container background by passing the item's full bounds to the screen's actionPanel
 * window-frame painter, with no title text and transition type 1.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ContentFramePainter implements ItemPainter {
    final StageScreen screen;

    ContentFramePainter(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container item) {
        screen.actionPanel.paintWindowFrame(renderer, null, x, y, w, h, (byte) 1);
    }
}
