/*
 * Paints the progress bar above the award list. It draws a full-width line, then a filled part
 * scaled by the registry's current group over its current round. Then, for each award item, it
 * draws a marker and a label at a position scaled by the item's id over total. Claimed items show
 * the owner's tip text, and unclaimed ones show their own title.
 */
package com.ralbero.liveness;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

import java.util.Vector;

final class LevelBarPainter implements ItemPainter {
    private final Vector items;
    private final int total;
    final AwardScreen owner;

    LevelBarPainter(AwardScreen screen, Vector items, int total) {
        this.owner = screen;
        this.items = items;
        this.total = total;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        renderer.drawTextureRegion(this.owner.progressLineImage, x, y + 30, width, this.owner.progressLineImage.getHeight(), 0, 0, this.owner.progressLineImage.getWidth(), this.owner.progressLineImage.getHeight());
        // Multiplies before dividing so integer division keeps precision. Group 3 of round 10 in a
        // 500-wide bar fills 150 pixels.
        int progressWidth = (AwardRegistry.getInstance().getCurrentGroup() * width) / AwardRegistry.getInstance().getCurrentRound();
        renderer.drawTextureRegion(this.owner.progressBgImage, x, (y + 30) + 3, progressWidth, this.owner.progressBgImage.getHeight(), 0, 0, this.owner.progressBgImage.getWidth(), this.owner.progressBgImage.getHeight());
        for (int i = 0; i < this.items.size(); i++) {
            AwardItem item = (AwardItem) this.items.get(i);
            // Id 40 with total 100 in a 500-wide bar puts the marker 200 pixels from x.
            int itemX = (item.getId() * width) / this.total;
            // When the marker's right half would pass the bar's end, a 160-pixel clip centred on
            // it is pushed. It is popped after the label using the same test, so pushes and pops
            // stay paired.
            if (itemX + (this.owner.progressSpaceImage.getWidth() / 2) > width) {
                renderer.pushClip();
                renderer.setClip(x + itemX - 80, y, 160, height);
            }
            renderer.drawTexture(this.owner.progressSpaceImage, (x + itemX) - (this.owner.progressSpaceImage.getWidth() / 2), (y + 30) + 3);
            // The font is switched per item and restored before any pop, and each label is centred
            // on its marker using the 24-size font's measure.
            Font previousFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            if (item.isClaimed()) {
                renderer.drawText(1572352, this.owner.tipText, x + itemX - renderer.getFont().measureText(this.owner.tipText.getText()) / 2, y + 5);
            } else {
                renderer.drawText(16777215, item.getTitleText(), x + itemX - renderer.getFont().measureText(item.getTitleText().getText()) / 2, y + 5);
            }
            renderer.setFont(previousFont);
            if (itemX + (this.owner.progressSpaceImage.getWidth() / 2) > width) {
                renderer.popClip();
            }
        }
    }
}
