/*
 * Paints the background of the detail area. The shared frame covers the whole area, and then the
 * lower panel image is drawn inset 8 pixels at each side, starting 370 below the top, behind the
 * star bar placed at 375.
 */
package com.ralbero.journey;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class PanelBackgroundPainter implements ItemPainter
{
    final ChapterPanel owner;

    PanelBackgroundPainter(ChapterPanel owner) 
    {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) 
    {
       this.owner.background19.paintItem(renderer, x, y, width, height, false, (Container)null);
       // The image height is height minus 380; for example, an area 670 tall gives an image 290
       // tall.
       renderer.drawTexture(CourseImages.getInstance().getRightPanelBg(), x + 8, y + 370, width - 16, height - 380, 0, 0, CourseImages.getInstance().getRightPanelBg().getWidth(), CourseImages.getInstance().getRightPanelBg().getHeight());

    }
}
