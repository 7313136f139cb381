/*
 * Paints the remaining-count row for SweepDialog: the button's cursor text, then SweepController's
 * remaining value immediately after it, both centred vertically in the cell.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class RemainingLabelRenderer implements ButtonPainter {
    final SweepDialog owner;

    RemainingLabelRenderer(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer g, Cursor cursor, int startX, int startY, int cellW, int cellH,
            boolean hot, Object context, ActionButton btn) {
        // A single y for both pieces keeps them on one line.
        int y = FrameRenderer.centerTextY(g, startY, cellH);
        g.drawText(cursor, 13158340, 0, startX, y, Alignment.LEFT);
        // The value begins exactly where the measured label text ends; with an empty label it
        // starts at startX.
        int x = startX + g.getFont().measureText(cursor.getText());
        g.drawText(SweepController.getInstance().getRemainingLabel(), 16777215, 0, x, y, Alignment.LEFT);
    }
}
