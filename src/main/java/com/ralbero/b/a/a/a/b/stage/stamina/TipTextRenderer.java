/*
 * Paints the start panel's left-hand tips by drawing the dialog's tipLabel text in a fixed color
 * at the container's top-left, limited to the container's width.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class TipTextRenderer
    implements ItemPainter
{

    TipTextRenderer(SweepDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean selected, Container container)
    {
        g.drawText(9676720, owner.tipLabel, x, y, width, Alignment.LEFT);
    }

    private final SweepDialog owner;
}
