/*
 * Paints the StageWindow title strip and its side borders, drawing outside the cell with a
 * full-screen clip that is restored at the end.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class StageMapOverlay implements ItemPainter {
    StageMapOverlay(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container itemWidget) {
        // The strip is drawn 33 pixels above the cell's top.
        int y1 = y - 33;
        // The incoming clip is saved so the full-screen clip set next can be undone at the end of
        // this method.
        Rect clipRect = renderer.getClip();
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        renderer.drawImage(this.owner.titleBackground, x, y1);
        // With no stage selected yet, only the background, the guide marker and the borders are
        // drawn.
        if (this.owner.selectedStage != null) {
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize40);
            // The selected stage's icon sprite text is centred horizontally in the cell and
            // vertically against the strip's top, in the 40-size font.
            renderer.drawText(this.owner.selectedStage.getIconSprite(),
                       0xff9000,
                       0,
                       FrameRenderer.centerTextX(renderer, this.owner.selectedStage.getIconSprite(), x, width),
                       FrameRenderer.centerTextY(renderer, y1, height),
                       Alignment.LEFT);
            renderer.setFont(oldFont);
        }
        this.owner.drawGuideMarker(renderer);
        // The left border sits 101 pixels left of the cell and 15 above the strip; a cell at x 200
        // puts it at x 99.
        renderer.drawImage(this.owner.heroBorderImage, (x - 36) - 65, y1 - 15);
        // The right copy is placed from the owner window's right edge plus 38 and given a negative
        // width, as the counterpart of the left border.
        renderer.drawRegion(this.owner.heroBorderImage,
                   this.owner.getX() + this.owner.getWidth() + 38,
                   y1 - 15,
                   -this.owner.heroBorderImage.getWidth(),
                   this.owner.heroBorderImage.getHeight(), 0, 0,
                   this.owner.heroBorderImage.getWidth(),
                   this.owner.heroBorderImage.getHeight());
        // Restores the clip saved at the start, so later painters get the original clip back.
        renderer.setClipFromRegion(clipRect);
    }

    private final StageWindow owner;
}
