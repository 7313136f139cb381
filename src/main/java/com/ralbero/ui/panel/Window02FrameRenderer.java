/*
 * Paints a window frame by handing every argument, the state byte included, to the shared
 * Window02Skin instance, which does the drawing.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.e.render.skin.Window02Skin;

public final class Window02FrameRenderer  implements WindowFramePainter {

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        Window02Skin.getInstance().paintWindowFrame(g, s, x, y, w, h, state);
    }
}
