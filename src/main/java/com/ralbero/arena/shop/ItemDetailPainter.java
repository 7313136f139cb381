/*
 * Paints the body of ItemBuyWindow: a title banner with its caption, a text panel, and inside the
 * panel the entry's item card on its quality background with name and price lines. All images and
 * text come from the owning window. The renderer's font is saved first and restored at the end, so
 * other painting keeps its font.
 */
package com.ralbero.arena.shop;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class ItemDetailPainter implements ItemPainter {
    final ItemBuyWindow owner;
    
    ItemDetailPainter(ItemBuyWindow o) {
        this.owner = o;
    }
    
    @Override
    public final void paintItem(final Renderer gg, final int x, final int y, final int w, final int h, final boolean selected, final Container _ctx) {
        
        final int x2 = 10 + x;
        int y2 = 23 + y;
        
        Font font = gg.getFont();
        
        gg.setFont(GameResources.fontSize30);
        
        // The title image is stretched to 320 wide and offset by half the difference from its own
        // width, so a 360-wide image starts at x2 + 20.
        gg.drawImage(this.owner.TITLE_BG, x2 + (this.owner.TITLE_BG.getWidth() - 320) / 2, y2, 320, this.owner.TITLE_BG.getHeight(), 0, 0, this.owner.TITLE_BG.getWidth(), this.owner.TITLE_BG.getHeight());
        
        gg.drawText(this.owner.TITLE_TEXT, 0xffbb00, 0x014e5c, FrameRenderer.centerTextX(gg, this.owner.TITLE_TEXT, x2, this.owner.TITLE_BG.getWidth()), FrameRenderer.centerTextY(gg, y2, this.owner.TITLE_BG.getHeight()), Alignment.LEFT);
        
        // Moves below the banner with a 4 pixel gap. The panel then spans the title image's width
        // at a fixed 160 height.
        y2 += this.owner.TITLE_BG.getHeight() + 4;
        
        gg.drawImage(this.owner.WORD_BG, x2, y2, this.owner.TITLE_BG.getWidth(), 160, 0, 0, this.owner.WORD_BG.getWidth(), this.owner.WORD_BG.getHeight());
        
        int x3 = x2 + 50;
        int y3 = y2 + 48;
        
        final ItemCard icon = this.owner.entry.getItem();
        
        Texture t = GameDisplayUtils.getItemBackground(icon.getQuality());
        gg.drawImage(t, x3, y3);
        
        // Centres the icon on the quality background using the difference of their sizes.
        icon.drawCardScaled(gg, x3 + (t.getWidth() - icon.getIconWidth()) / 2, y3 + (t.getHeight() - icon.getIconHeight()) / 2, false, 100);
        
        x3 += 15 + icon.getIconWidth();
        
        y3 += 22;
        
        gg.setFont(GameResources.fontSize22);
        gg.drawText(ResourceCache.getInstance().loadPage("名称：" + icon.getName()), 0xffbb00, 0x014e5c, x3, y3, Alignment.LEFT);
        // The label follows getCurrencyType(). 1 and 2 have their own labels, and any other value
        // gets the third.
        gg.drawText(ResourceCache.getInstance().loadPage((this.owner.entry.getCurrencyType() == 1 ? "金币：" : this.owner.entry.getCurrencyType() == 2 ? "元宝：" : "徽币：") + this.owner.entry.getLabel()), 0xffbb00, 0x014e5c, x3, y3 + 30, Alignment.LEFT);
        
        gg.setFont(font);
    }
}
