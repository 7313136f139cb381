/*
 * Paints a window frame by handing every argument, including the Cursor and the state byte, to the
 * shared CloseWindowSkin instance.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.e.render.skin.CloseWindowSkin;

public final class CloseWindowFrameRenderer  implements WindowFramePainter {

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        CloseWindowSkin.getInstance().paintWindowFrame(g, s, x, y, w, h, state);
    }
}
