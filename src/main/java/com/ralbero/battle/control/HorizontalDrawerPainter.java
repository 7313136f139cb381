package com.ralbero.battle.control;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class HorizontalDrawerPainter implements ItemPainter
{
    final HorizontalDrawer drawer;

    HorizontalDrawerPainter(HorizontalDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public final void paintItem(Renderer g, int width, int height, int mx, int my, boolean usePress, Container context)
    {
        // clips to targetWidth across from x 0 (the menu button), using the second argument as y
        // and my as height, so items sliding right disappear behind the button
        g.setClip(0, height, this.drawer.targetWidth, my);
    }
}
