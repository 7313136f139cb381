/*
 * Button painter for SweepDialog that draws only the button's cursor text; the selected flag and
 * the tile and button arguments are never read.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints the VIP notice label in the 22-size font, left aligned and centred vertically.
 */
final class VipNoticeRenderer implements ButtonPainter {
    final SweepDialog owner;

    VipNoticeRenderer(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer g, Cursor cursor, int w, int h, int cellW, int cellH, boolean selected,
                           Object tile, ActionButton btn) {
        // The caller's font is saved here and restored after drawing, so the next painter keeps
        // its own font. The y is centred after the switch, with the smaller font already active.
        Font oldFont = g.getFont();
        g.setFont(GameResources.fontSize22);
        g.drawText(cursor, 14739576, 0, w, FrameRenderer.centerTextY(g, h, cellH), Alignment.LEFT);
        g.setFont(oldFont);
    }
}
