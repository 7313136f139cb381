/*
 * Paints the crafting window's left preview area. It draws the leftPanelImage background, then,
 * while a TreasurePanel instance exists and has an icon at the slot's group id, draws that icon
 * over it.
 */
package com.ralbero.treasure.compose;

import com.ralbero.treasure.ui.TreasurePanel;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ComposePreviewRenderer implements ItemPainter {
    final TreasureComposeWindow owner;

    ComposePreviewRenderer(TreasureComposeWindow treasureComposeWindow) {
        this.owner = treasureComposeWindow;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int i3, int i4,
                                boolean flag, Container abstractpanel) {
        g.drawImage(this.owner.leftPanelImage, x, y);
        // center the slot icon on the left panel
        if (TreasurePanel.isOpen() && TreasurePanel.getInstance().getItemIcons()[this.owner.slotState
                .getGroupId()] != null) {
            // Centering uses integer halves of the size difference. For example, a 200 by 300
            // panel and a 63 by 64 icon give offsets (200 - 63) / 2 = 68 and (300 - 64) / 2 = 118
            // from x and y.
            g.drawImage(TreasurePanel.getInstance().getItemIcons()[this.owner.slotState
                    .getGroupId()],
                    ((this.owner.leftPanelImage.getWidth() - TreasurePanel.getInstance()
                            .getItemIcons()[this.owner.slotState.getGroupId()].getWidth()) / 2) + x,
                    ((this.owner.leftPanelImage.getHeight() - TreasurePanel.getInstance()
                            .getItemIcons()[this.owner.slotState.getGroupId()].getHeight()) / 2) + y);
        }
    }
}
