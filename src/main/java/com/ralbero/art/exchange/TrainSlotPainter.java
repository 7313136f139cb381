/*
 * Paints one stat row's box in TrainPanel. It draws the row's background image, then one of two
 * things: for kinds other than -1 and 0, the level text centred in the row's colour using the
 * size-24 font; for kind -1 or 0, the unusable image centred in the box.
 */
package com.ralbero.art.exchange;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class TrainSlotPainter implements ItemPainter {
    final TrainPanel owner;
    private final byte slotIndex;

    TrainSlotPainter(TrainPanel owner, byte slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean something, Container container) {
        renderer.drawImage(owner.slotRows[this.slotIndex].getBgImage(), x, y);

        if (owner.slotRows[this.slotIndex].getInfo().getKind() != -1 &&
                owner.slotRows[this.slotIndex].getInfo().getKind() != 0) {
            // The renderer's font is saved and restored, so later painters keep the font they
            // expect.
            Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            renderer.drawText(owner.slotRows[this.slotIndex].getColor(),
                    owner.slotRows[this.slotIndex].getLevelText(),
                    FrameRenderer.centerTextX(renderer, owner.slotRows[this.slotIndex].getLevelText(), x, w),
                    FrameRenderer.centerTextY(renderer, y, h));
            renderer.setFont(savedFont);
        } else {
            // Centring example: a 376-wide box and a 100-wide image place the image at x+138.
            renderer.drawImage(owner.slotRows[this.slotIndex].getUnusableImage(),
                    (w - owner.slotRows[this.slotIndex].getUnusableImage().getWidth()) / 2 + x,
                    (h - owner.slotRows[this.slotIndex].getUnusableImage().getHeight()) / 2 + y);
        }
    }
}
