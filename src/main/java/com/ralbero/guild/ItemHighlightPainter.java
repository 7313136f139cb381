/*
 * Draws screen.buildingBg stretched over the item's bounds, grown by 7 pixels left and right and 5
 * above and below, and clips drawing to that box.
 */
package com.ralbero.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ItemHighlightPainter implements ItemPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintItem(final Renderer g, final int x, final int y, final int width, final int height, final boolean highlighted, final Container container) {
        g.saveClip();
        // A 100 by 40 item at (20, 30) gets a box at (13, 25) sized 114 by 50. The earlier clip
        // comes back after the draw.
        g.setClipRect(x - 7, y - 5, width + 14, height + 10);
        g.drawSpriteRegion(this.screen.buildingBg, x - 7, y - 5, width + 14, height + 10, 0, 0, this.screen.buildingBg.getWidth(), this.screen.buildingBg.getHeight());
        g.restoreClip();
    }
    
    ItemHighlightPainter(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
