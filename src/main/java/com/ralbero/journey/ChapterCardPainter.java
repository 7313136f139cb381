/*
 * Paints one reward card in the detail area. The reward icon is stretched over the upper part, and
 * below it sits a centered border image with the reward label centered on it. The border texture's
 * height decides where the icon area ends and the label strip begins.
 */
package com.ralbero.journey;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class ChapterCardPainter implements ItemPainter
{
    final ChapterPanel owner;
    private final Texture icon;
    private final Cursor label;

    ChapterCardPainter(ChapterPanel owner, Texture icon, Cursor label) 
    {
        this.owner = owner;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) 
    {
        // The label strip is the border height plus 5. For example, a border 40 high on a 350-high
        // card leaves 305 for the icon and puts the border at y + 310.
        int labelHeight = CourseImages.getInstance().getTextBorderBg().getHeight() + 5;
        renderer.drawTexture(this.icon, x, y, width, height - labelHeight, 0, 0, this.icon.getWidth(), this.icon.getHeight());
        renderer.drawTexture(CourseImages.getInstance().getTextBorderBg(), x + (width - CourseImages.getInstance().getTextBorderBg().getWidth()) / 2, y + height - labelHeight + 5);
        renderer.drawText(15252079, this.label, FrameRenderer.centerTextX(renderer, this.label, x, width), FrameRenderer.centerTextY(renderer, y + height - labelHeight + 5, labelHeight));

    }
}
