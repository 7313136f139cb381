/*
 * Paints the stage window's title strip and the guide marker. The title background is drawn with
 * the clip widened to the full screen. The selected stage's icon sprite text is centred on it in
 * the 40-size font. StageItemPainter stores touchX and touchY for the highlighted stage while
 * painting its button. This painter draws the guide image there and then zeroes both values, so
 * the marker is drawn only when a highlighted button has recorded a position since the last header
 * paint.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class StageHeaderPainter implements ItemPainter {
    final StageScreen screen;

    StageHeaderPainter(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container item) {
        // The strip is drawn 33 px above the container's top. The full-screen clip set next keeps
        // that raised part from being cut off.
        y -= 33;
        Rect clip = renderer.getClip();
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        renderer.drawImage(screen.titleBgImg, x, y);

        if (screen.selectedStage != null) {
            Font font = renderer.getFont();
            renderer.setFont(GameResources.fontSize40);
            renderer.drawText(screen.selectedStage.getIconSprite(),
                    16748544, 0,
                    FrameRenderer.centerTextX(renderer, screen.selectedStage.getIconSprite(), x, w),
                    FrameRenderer.centerTextY(renderer, y, h),
                    Alignment.LEFT);
            renderer.setFont(font);
        }

        renderer.setClip(clip);
        // Fades in the guide marker above the highlighted stage, then clears the request
        if (screen.touchX != 0 || screen.touchY != 0) {
            renderer.save();
            // The marker is centred on touchX with its bottom 5 px above touchY.
            // clipRegion.computePosition turns that point into the coordinates used for both the
            // clip and the draw.
            int[] actualCoords = screen.clipRegion.computePosition(
                    screen.touchX - screen.guideImg.getWidth() / 2,
                    screen.touchY - screen.guideImg.getHeight() - 5);
            renderer.setClip(
                    actualCoords[0],
                    actualCoords[1],
                    screen.guideImg.getWidth(),
                    screen.guideImg.getHeight());
            renderer.setAlpha(screen.glowAlpha);
            renderer.drawImage(screen.guideImg, actualCoords[0], actualCoords[1]);
            // Alpha rises by 0.05 per marker draw and is capped at 0.9, which takes about 18 draws
            // from 0. This painter never lowers it.
            screen.glowAlpha += 0.05F;
            if (screen.glowAlpha > 0.9F) {
                screen.glowAlpha = 0.9F;
            }

            renderer.restore();
            renderer.resetAlpha();
            // Zeroing both coordinates hides the marker until a button records a new position. An
            // exact (0,0) position therefore never shows the marker.
            screen.touchX = 0;
            screen.touchY = 0;
        }

    }
}
