/*
 * Paints the dialog's round-cost text as a fixed 30 by 30 drawable, reading owner.roundLabel on
 * each paint so text that SweepCountListener or buildStartPanel updates shows without rebuilding
 * the label.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Drawable;
import com.ralbero.ui.FrameRenderer;

final class CostLabelDrawable
    implements Drawable
{

    CostLabelDrawable(SweepDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final int getHeight()
    {
        return 30;
    }

    @Override
    public final void paintContent(Renderer g, int x, int y)
    {
        // The text is centred vertically in the 30-pixel height and then drawn 10 pixels lower, in
        // a fixed color.
        g.drawText(owner.roundLabel, 13158340, 0, x, FrameRenderer.centerTextY(g, y, 30) + 10, Alignment.LEFT);
    }

    @Override
    public final int getWidth()
    {
        return 30;
    }

    private final SweepDialog owner;
}
