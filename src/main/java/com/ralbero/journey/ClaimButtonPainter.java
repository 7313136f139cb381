/*
 * Draws the shared tip text from CourseImages at the container's top-left, left-aligned in the
 * size-22 font. The renderer's previous font is restored afterwards, so other text in the frame
 * keeps its size.
 */
package com.ralbero.journey;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ClaimButtonPainter implements ItemPainter
{
    final ChapterPanel owner;

    ClaimButtonPainter(ChapterPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container)
    {
        Font savedFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        renderer.drawText(15252079, CourseImages.getInstance().getTipLabel(), x, y, width, Alignment.LEFT);
        renderer.setFont(savedFont);

    }
}
