/*
 * Paints one slot button from the first item's registered slot set. It draws the slot's own
 * graphic first, then, if a card is in the slot, a quality background and the card on top. While
 * the item list is empty it draws nothing.
 */
package com.ralbero.attribute;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

final class SlotPainter implements ButtonPainter {
    /**
     * The parent panel.
     */
    final EquipSlotsPanel panel;

    /**
     * The slot.
     */
    private final byte slotType;

    SlotPainter(EquipSlotsPanel panel, byte type) {
        this.panel = panel;
        slotType = type;
    }

    @Override
    public final void paintButton(Renderer g, Cursor c, int x, int y, int width, int height, boolean isDown, Object theme, ActionButton caller) {
        // This guard is needed before elementAt(0), which throws on an empty vector.
        if (AttributeManager.getInstance().getItems().size() == 0)
            return;
        EquipItem item = (EquipItem) AttributeManager.getInstance().getItems().elementAt(0);

        if (item != null) {
            // draw slot
            item.lookupInfo().findEntry(slotType).draw(g, x, y);
            // draw item
            if (item.lookupInfo().findEntry(slotType).getItem() != null) {
                // The background is chosen by the card's getQuality, inset 3 px and
                // stretched. For example, an 80x80 button gives 74x74.
                Texture bg = GameDisplayUtils.getItemBackground(item.lookupInfo().findEntry(slotType).getItem().getQuality());
                g.drawTexture(bg, x + 3, y + 3, width - 6, height - 6, 0, 0, bg.getWidth(), bg.getHeight());
                // The card covers the full button area, not the 3 px inset used for the
                // background.
                item.lookupInfo().findEntry(slotType).getItem().drawCard(g, x, y, width, height, false);
            }
        }
    }
}
