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
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean usePress, Container context)
    {
        // clips width wide from x, y 0 down to targetHeight (the menu button), so items sliding
        // down disappear behind the button
        g.setClip(x, 0, width, this.drawer.targetHeight);
    }
}
