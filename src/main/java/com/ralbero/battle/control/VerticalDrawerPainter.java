package com.ralbero.battle.control;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class VerticalDrawerPainter implements ItemPainter
{
    final VerticalDrawer drawer;

    VerticalDrawerPainter(VerticalDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public final void paintItem(Renderer g, int width, int height, int mx, int my, boolean usePress, Container context)
    {
        // fills mx wide from y 0 down to targetHeight, using the second argument as x
        g.fillRect(width, 0, mx, this.drawer.targetHeight);
    }
}
