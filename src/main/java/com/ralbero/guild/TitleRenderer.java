/*
 * Draws the panel title's second text in white at font size 24, then restores whatever font the
 * renderer had before.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class TitleRenderer implements TextFieldPainter {

    final MatrixPanel panel;
    TitleRenderer(MatrixPanel matrixpanel) {
        panel = matrixpanel;
    }

    @Override
    public final void paintTextField(Renderer renderer, Texture o, Cursor s, int i,
            Cursor s1, int j, Cursor s2, int k, int l, int i1, int j1, int k1,
            Alignment alignment, boolean dlg) {
        Font f = renderer.getFont();
        renderer.setFont(GameResources.fontSize24);
        // The x offset is measured from a fixed sample string rather than from s1. So the text
        // starts at the same x whatever number s1 holds.
        renderer.drawTextAligned(0xffffff, s1, l + (j1 - renderer.getFont()
                .measureText("渡劫开启还需要 9 人")) / 2, i1 + 8, j1,
                Alignment.LEFT);
        renderer.setFont(f);
    }
}
