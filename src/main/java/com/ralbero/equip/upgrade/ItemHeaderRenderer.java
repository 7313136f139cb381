/*
 * Paints the header of ItemInfoPanel. It draws the icon background at the top-left corner and
 * centres the item card on it at scale 100. Two lines of text in the quality's colour go to the
 * right: the name first, then either the level or the quality label.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class ItemHeaderRenderer implements ItemPainter {
    final ItemInfoPanel panel;

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container source) {
        int topPadding = 10;
        renderer.drawTexture(this.panel.iconBackground, x, y);
        // The card is centred on the background. A background 80 wide with a card 60 wide offsets
        // it by 10.
        this.panel.item.drawCardScaled(renderer, (this.panel.iconBackground.getWidth() - this.panel.item.getIconWidth()) / 2 + x, (this.panel.iconBackground.getHeight() - this.panel.item.getIconHeight()) / 2 + y, false, 100);
        // The text starts 3 pixels right of the background and 10 pixels below the top.
        x += this.panel.iconBackground.getWidth() + 3;
        y += topPadding;
        renderer.drawText(ResourceCache.getInstance().loadPage(this.panel.item.getName() + "   "), GameDisplayUtils.getStatColor(this.panel.item.getQuality()), 0, x, y, Alignment.LEFT);
        // The second line sits one line height below the name.
        y += renderer.getFont().getLineHeight();
        // A positive level shows the level line and returns. Otherwise the quality label is shown.
        if(this.panel.item.getLevel() > 0) {
            renderer.drawText(ResourceCache.getInstance().loadPage(this.panel.item.getLevel() + "级   "), GameDisplayUtils.getStatColor(this.panel.item.getQuality()), 0, x, y, Alignment.LEFT);
            return;
        }

        renderer.drawText(this.panel.item.getQualityLabel(), GameDisplayUtils.getStatColor(this.panel.item.getQuality()), 0, x, y, Alignment.LEFT);
    }

    ItemHeaderRenderer(ItemInfoPanel panel) {
        this.panel = panel;
    }
}
