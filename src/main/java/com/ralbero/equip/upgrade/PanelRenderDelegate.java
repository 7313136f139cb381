/*
 * Frame painter that passes each paintWindowFrame call, with all its arguments unchanged, to the
 * layoutHelper of the ChoiceDialog it was built with.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class PanelRenderDelegate implements WindowFramePainter {
    final ChoiceDialog render;

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte style) {
        this.render.layoutHelper.paintWindowFrame(renderer, cursor, x, y, width, height, style);
    }

    PanelRenderDelegate(ChoiceDialog dialog) {
        this.render = dialog;
    }
}
