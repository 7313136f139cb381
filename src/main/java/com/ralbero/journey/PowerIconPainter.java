/*
 * Draws the claimed image at its own size at the container's origin. showChapter sizes that
 * container to the image, so the image fills it exactly.
 */
package com.ralbero.journey;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class PowerIconPainter implements ItemPainter
{
    final ChapterPanel owner;

    PowerIconPainter(ChapterPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container)
    {
       renderer.drawTexture(CourseImages.getInstance().getGainBg(), x, y);
    }
}
