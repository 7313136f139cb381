/*
 * Paints TreasureSlotWindow's frame: the background, then the slot icon with title, status and
 * description text. Without a TreasurePanel instance, or without an icon for the slot's group id,
 * only the background appears.
 */
package com.ralbero.treasure.compose;

import com.ralbero.treasure.ui.TreasurePanel;
import com.ralbero.game.ui.GameResources;
import com.ralbero.treasure.ui.TreasureSlot;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class SlotInfoRenderer implements WindowFramePainter {
    final TreasureSlotWindow owner;

    SlotInfoRenderer(TreasureSlotWindow treasureSlotWindow) {
        this.owner = treasureSlotWindow;
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor text, int x, int i2, int i3, int i4,
                                       byte b) {
        g.drawImage(this.owner.background, x, i2);
        x += 10;
        int i5 = i2 + 10;
        if (!TreasurePanel.isOpen()
                || TreasurePanel.getInstance().getItemIcons()[this.owner.slotState
                        .getGroupId()] == null) {
            return;
        }
        g.drawImage(TreasurePanel.getInstance().getItemIcons()[this.owner.slotState
                .getGroupId()], x, i5);
        g.setFont(GameResources.fontSize22);
        int textX = x + TreasurePanel.getInstance().getItemIcons()[this.owner.slotState
                .getGroupId()].getWidth() + 10;
        // Worked layout for a frame at (100, 200) with a 64-wide icon and a 22-pixel line height:
        // icon at (110, 210), text from x 184, title at y 230, status at y 262, description box
        // from y 294.
        i5 += 10 + 10;
        g.drawText(16777215, this.owner.slotState.getTitleLabel(), textX, i5);
        i5 += g.getFont().getLineHeight() + 10;
        // The status color depends on whether the slot is in STATE_SELECTED.
        if (this.owner.slotState.getState() == TreasureSlot.STATE_SELECTED) {
            g.drawText(16711680, this.owner.statusLabel, textX, i5);
        } else {
            g.drawText(16776960, this.owner.statusLabel, textX, i5);
        }
        // The description is drawn inside a box that starts at the icon's x and is i3 - 15 wide
        // and 120 high.
        g.drawTextInRect(16777215, this.owner.slotState.getDescLabel(),
                Rect.obtainAt(x, i5 + g.getFont().getLineHeight() + 10, i3 - 15, 120),
                Alignment.LEFT);
    }
}
