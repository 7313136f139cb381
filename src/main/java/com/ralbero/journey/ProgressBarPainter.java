/*
 * Paints the star bar. The background is stretched over the full bounds, then the fill and the
 * label are drawn inside an inner track offset 6 right and 9 down.
 */
package com.ralbero.journey;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ProgressPainter;

final class ProgressBarPainter implements ProgressPainter
{
    final ChapterPanel owner;

    ProgressBarPainter(ChapterPanel owner) 
    {
        this.owner = owner;
    }

    @Override
    public final void paintProgress(Renderer renderer, Cursor label, int value, int max, int x, int y, int width, int height) 
    {

        renderer.drawTexture(CourseImages.getInstance().getProcessBg(), x, y, width, height, 0, 0, CourseImages.getInstance().getProcessBg().getWidth(), CourseImages.getInstance().getProcessBg().getHeight());
        // The fill width is (width - 49) * value / max, multiplied before dividing to keep
        // precision. For example, width 800 with 3 of 6 stars gives 751 * 3 / 6 = 375. A max of
        // zero throws ArithmeticException.
        renderer.drawTexture(CourseImages.getInstance().getProcessRate(), x + 6, y + 9, (width - 49) * value / max, height - 22, 0, 0, CourseImages.getInstance().getProcessRate().getWidth(), CourseImages.getInstance().getProcessRate().getHeight());
        // The label is centered in the same inner track as the fill.
        renderer.drawText(label, 15252079, 5120786, FrameRenderer.centerTextX(renderer, label, x + 6, width - 49), FrameRenderer.centerTextY(renderer, y + 9, height - 22), Alignment.LEFT);
    }
}
