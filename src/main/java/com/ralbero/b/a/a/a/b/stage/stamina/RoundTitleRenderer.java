/*
 * Paints a round heading row in the sweep log: the dialog's frame background image is drawn at the
 * row's top-left corner, and the row text goes over it in a fixed color, 3 pixels in and centred
 * vertically.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class RoundTitleRenderer
    implements ButtonPainter
{

    RoundTitleRenderer(SweepRoundCallback callback)
    {
        owner = callback;
    }

    @Override
    public final void paintButton(Renderer g, Cursor text, int x, int y, int width, int height, boolean selected, Object data, ActionButton button)
    {
        // This goes through SweepDialog.getInstance(), so if no dialog instance exists at paint
        // time, one is created.
        g.drawImage(SweepDialog.getInstance().getFrameImage(), x, y);
        g.drawText(text, 14462302, 0, x + 3, FrameRenderer.centerTextY(g, y, height), Alignment.LEFT);
    }

    private final SweepRoundCallback owner;
}
