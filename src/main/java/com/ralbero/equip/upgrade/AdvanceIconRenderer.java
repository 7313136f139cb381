/*
 * Painter for the bottom strip of ItemInfoPanel. It stretches a cached panel texture over the
 * whole bounds, then draws the item's price label in a fixed colour, 10 pixels in from the left
 * and centred vertically.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class AdvanceIconRenderer implements ItemPainter {
    final ItemInfoPanel panel;

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container source) {
        // The texture is fetched from ExpiringCache at the strip's width and height and drawn to
        // fill the bounds.
        renderer.drawDrawableAt(ExpiringCache.getInstance().getTexture(((byte)59), width, height, "/images/ui/equips/v2/panel_equip_advancing_1.9.png"), x, y, width, height, false);
        renderer.drawText(this.panel.item.getPriceLabel(), 16754688, 0, x + 10, FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
    }

    AdvanceIconRenderer(ItemInfoPanel panel) {
        this.panel = panel;
    }
}
