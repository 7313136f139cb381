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
        // clips mx wide from y 0 down to targetHeight (the menu button), using the second argument
        // as x, so items sliding down disappear behind the button
        g.setClip(width, 0, mx, this.drawer.targetHeight);
    }
}
