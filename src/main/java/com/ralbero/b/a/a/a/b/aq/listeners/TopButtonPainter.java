/*
 * Paints a container background by drawing the stage screen's topButtonImg at the item's top-left
 * corner. StageScreen uses it for the first strip in its mode-button row.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class TopButtonPainter implements ItemPainter {
    final StageScreen screen;

    TopButtonPainter(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container item) {
        renderer.drawImage(screen.topButtonImg, x, y);
    }
}
