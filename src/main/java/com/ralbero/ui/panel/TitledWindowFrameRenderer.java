/*
 * Paints a window frame by forwarding every argument to the shared TitledWindowSkin instance, and
 * offers a lazily created instance of itself.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.e.render.skin.TitledWindowSkin;

public final class TitledWindowFrameRenderer implements WindowFramePainter {
    
    static TitledWindowFrameRenderer instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TitledWindowFrameRenderer getInstance() {
        if (instance == null)   {
            instance = new TitledWindowFrameRenderer();
        }
        return instance;
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor s, int x, int y, int w, int h, byte state) {
        TitledWindowSkin.getInstance().paintWindowFrame(g, s, x, y, w, h, state);
    }
    
}
