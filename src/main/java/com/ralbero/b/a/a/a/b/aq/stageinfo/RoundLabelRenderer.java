/*
 * Paints the round row for SweepDialog. The button's cursor text is drawn left-aligned, and the
 * round value from SweepController is appended after it, both vertically centred.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class RoundLabelRenderer implements ButtonPainter {
    final SweepDialog owner;

    RoundLabelRenderer(SweepDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer g, Cursor cursor, int startX, int startY, int cellW, int cellH,
            boolean hot, Object context, ActionButton btn) {
        // Shared y keeps the label and the value level.
        int y = FrameRenderer.centerTextY(g, startY, cellH);
        g.drawText(cursor, 13158340, 0, startX, y, Alignment.LEFT);
        // The offset equals the label's rendered width, so the two texts touch without a gap.
        int x = startX + g.getFont().measureText(cursor.getText());
        g.drawText(SweepController.getInstance().getRoundLabel(), 16777215, 0, x, y, Alignment.LEFT);
    }
}
