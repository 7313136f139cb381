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
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean usePress, Container context)
    {
        // clips to targetWidth across from x 0 (the menu button), between y and y + height, so
        // items sliding right disappear behind the button
        g.setClip(0, y, this.drawer.targetWidth, height);
    }
}
