/*
 * Draws TrainPanel's shared cost text in white, left-aligned, 5 px below the container top. It
 * reads costText on every paint, so LockToggle's updates appear without a rebuild.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class TrainTextPainter implements ItemPainter {
    final TrainPanel owner;

    TrainTextPainter(TrainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean something, Container container) {
        renderer.drawText(0x00FFFFFF, owner.costText, x, y + 5,
                w, Alignment.LEFT);
    }
}
