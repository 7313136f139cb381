/*
 * A window-frame painter whose paint method draws nothing, so a window that uses it is left
 * without a frame.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class EmptyPainter implements WindowFramePainter {
    EmptyPainter(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor message, int x, int y, int width, int height, byte mode) {
    }

    private final StageWindow owner;
}
