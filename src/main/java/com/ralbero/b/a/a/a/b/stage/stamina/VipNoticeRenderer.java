/*
 * Button painter for the stamina SweepDialog that writes the cursor text left-aligned at the
 * cell's x, vertically centred, in the size-22 font.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class VipNoticeRenderer implements ButtonPainter {
    final SweepDialog owner;

    VipNoticeRenderer(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer g, Cursor cursor, int w, int h, int cellW, int cellH,
                           boolean anything, Object tile, ActionButton btn) {
        // The font is swapped only for this one draw and then restored, so the caller's renderer
        // keeps its font; centring is computed with the new font set.
        Font oldFont = g.getFont();
        g.setFont(GameResources.fontSize22);
        g.drawText(cursor, 14739576, 0, w, FrameRenderer.centerTextY(g, h, cellH), Alignment.LEFT);
        g.setFont(oldFont);
    }
}
