/*
 * Paints the item detail block inside EquipPanel. It draws the item's name centred in the item's
 * colour, a white 2-px rule under the name, a right-aligned row of star icons with one per active
 * stat, and a closing rule 276 px below the top of the container.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class EquipSlotPainter implements ItemPainter {
    final EquipPanel owner;
    private final ItemInfo equipList;
    private final int filledCount;

    EquipSlotPainter(EquipPanel owner, ItemInfo equipList, int filledCount) {
        this.owner = owner;
        this.equipList = equipList;
        this.filledCount = filledCount;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean something, Container container) {
        int topY = y + 5;
        renderer.drawText(equipList.getColor(), equipList.getNameText(), FrameRenderer.centerTextX(renderer, equipList.getNameText(), x, w), topY);
        // The rule starts one line height below the name. The stars are drawn directly beneath it.
        int lineY = topY + renderer.getFont().getLineHeight();
        renderer.fillRect(0xFFFFFF, x, lineY, x + w, lineY + 2);
        int starY = lineY + 2;
        // Stars are laid out from the right. With icon width 20, x 0, w 240 and 3 stars, starX
        // starts at 240-80=160; the loop draws at 160, 180 and 200. This leaves one icon width
        // free at the right edge.
        int starX = x + w - owner.starIcon.getWidth() * (filledCount + 1);
        if (filledCount > 0) {
            for (int j = filledCount; j > 0; j--) {
                renderer.drawImage(owner.starIcon, starX, starY);
                starX = x + w - owner.starIcon.getWidth() * j;
            }
        }
        owner.starIcon.getHeight();
        for (int i = 0; i < equipList.getItems().size(); i++) {
            if (((ArtStats) equipList.getItems().get(i)).getKind() != -1) {
                ((ArtStats) equipList.getItems().get(i)).getKind();
            }
        }
        renderer.fillRect(0xFFFFFF, x, y + 276, x + w, y + 276 + 2);
    }
}
