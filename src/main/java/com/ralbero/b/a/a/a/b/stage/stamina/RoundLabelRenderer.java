/*
 * Paints a sweep dialog row as the button's caption in 0xC8C7C4 followed by SweepController's
 * round label in white. Both are vertically centred in the button.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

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
    public final void paintButton(Renderer g, Cursor label, int paintX, int paintY, int width, int height, boolean pressed, Object userData, ActionButton widget) {
        int textY = FrameRenderer.centerTextY(g, paintY, height);
        g.drawLabel(label, 0xC8C7C4, 0, paintX, textY, Alignment.LEFT);
        // The caption's measured width in the current font decides where the value begins; a
        // 60-pixel caption at paintX 30 puts the round label at 90.
        int textX = paintX + g.getFont().measureText(label.getText());
        g.drawLabel(SweepController.getInstance().getRoundLabel(), 0xFFFFFF, 0, textX, textY, Alignment.LEFT);
    }
}
