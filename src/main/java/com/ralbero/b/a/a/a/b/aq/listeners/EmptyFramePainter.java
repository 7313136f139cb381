/*
 * A window-frame painter whose paint method draws nothing. StageScreen passes one of these to its
 * setRenderer.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class EmptyFramePainter implements WindowFramePainter {
    final StageScreen screen;

    EmptyFramePainter(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor text, int x, int y, int w, int h, byte transitionType) {
    }
}
