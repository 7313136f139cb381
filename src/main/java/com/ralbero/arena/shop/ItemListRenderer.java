/*
 * Paints one shop grid cell. Every cell, empty or not, first gets the owner's PanelBg0107Renderer
 * background. An entry then adds its name, the item in an equipment slot, an "x" tag, a price bar
 * with a currency icon, and a sold-out overlay on top. Positions derive from the cell rectangle
 * and the owner's texture sizes, and the caller's font is restored after an entry is drawn.
 */
package com.ralbero.arena.shop;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.GridItemPainter;
import com.ralbero.ui.FrameRenderer;

final class ItemListRenderer implements GridItemPainter {
    final MarketWindow owner;
    
    ItemListRenderer(MarketWindow o) { this.owner = o; }
    
    @Override
    public final void paintGridItem(final Renderer gg, final Object row, final int x, final int y, final int w, final int h, final boolean selected) {
        // Passes true for selected, whatever the grid reports, and a null container.
        this.owner.itemList.paintItem(gg, x, y, w, h, true, null);
        
        if (row != null) {
            Font font = gg.getFont();
            
            gg.setFont(GameResources.fontSize22);
            
            ShopEntry entry = (ShopEntry) row;
            Cursor name = entry.getItem().getNameText();
            gg.drawText(name, 0xebc74e, 0x013a6d, FrameRenderer.centerTextX(gg, name, x, w), y + 20, Alignment.LEFT);
            
            // Centres the slot horizontally: with w 240 and a 100-wide slot, x2 is x + 70.
            int x2 = x + (w - this.owner.equipSlotBg.getWidth()) / 2;
            // The slot's top sits just below the name: name y plus line height minus 5.
            int y2 = y + 20 + (gg.getFont().getLineHeight() - 5);
            gg.drawImage(this.owner.equipSlotBg, x2, y2);
            
            Texture t = GameDisplayUtils.getItemBackground(entry.getItem().getQuality());
            // Items with a life soul skip the quality background, leaving only the slot and the
            // card.
            if (!entry.getItem().hasLifeSoul()) {
                gg.drawImage(t, x2 + (this.owner.equipSlotBg.getWidth() - t.getWidth()) / 2, y2 + (this.owner.equipSlotBg.getHeight() - t.getHeight()) / 2);
            }
            
            entry.getItem().drawCardScaled(gg, x2 + (this.owner.equipSlotBg.getWidth() - entry.getItem().getIconWidth()) / 2, y2 + (this.owner.equipSlotBg.getHeight() - entry.getItem().getIconHeight()) / 2, false, 100);
            
            // The number after "x" is getQuality cast to int. It is placed at the slot's
            // right edge, raised by one line height from the slot's bottom.
            gg.drawText(ResourceCache.getInstance().loadPage("x" + (int) entry.getItem().getQuality()), 0xffffff, 0, x2 + this.owner.equipSlotBg.getWidth(), y2 + this.owner.equipSlotBg.getHeight() - gg.getFont().getLineHeight(), Alignment.LEFT);
            
            x2 = x + (w - this.owner.coinsBar.getWidth()) / 2;
            // The price bar sits 7 pixels above the cell's bottom edge: for y 0, h 170 and a
            // 30-high bar, y2 is 133.
            y2 = y + h - this.owner.coinsBar.getHeight() - 7;
            gg.drawImage(this.owner.coinsBar, x2, y2);
            
            // Only currency types 1, 2 and 3 get an icon. Any other type shows none here, while
            // ItemBuyWindow shows the third label.
            if (entry.getCurrencyType() == 1) {
                // Each icon starts 10 pixels left of the bar and is vertically centred on it.
                gg.drawImage(this.owner.goldIcon, x2 - 10, y2 + (this.owner.coinsBar.getHeight() - this.owner.goldIcon.getHeight()) / 2);
            } else if (entry.getCurrencyType() == 2) {
                gg.drawImage(this.owner.realMoneyIcon, x2 - 10, y2 + (this.owner.coinsBar.getHeight() - this.owner.realMoneyIcon.getHeight()) / 2);
            } else if (entry.getCurrencyType() == 3) {
                gg.drawImage(this.owner.ghostMoneyIcon, x2 - 10, y2 + (this.owner.coinsBar.getHeight() - this.owner.ghostMoneyIcon.getHeight()) / 2);
            }
            
            // The price label is centred across the whole cell width, not the bar.
            gg.drawText(0xffd200, entry.getLabel(), FrameRenderer.centerTextX(gg, entry.getLabel(), x, w), FrameRenderer.centerTextY(gg, y2, this.owner.coinsBar.getHeight()));
            
            if (entry.isSoldOut()) {
                // Drawn last, so the sold-out image covers the cell's other content from its
                // top-left corner.
                gg.drawImage(this.owner.soldOutImage, x, y);
            }
            gg.setFont(font);
        }
    }
}
