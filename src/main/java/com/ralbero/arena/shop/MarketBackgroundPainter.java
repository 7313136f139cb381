/*
 * Draws the market window frame symmetrically: sidebars and eaves on both sides, the stretched
 * background between them, and two plaque halves around the centre carrying the title text. A
 * single running x, index, walks right and back. The right eaves and the second plaque are drawn
 * from source x equal to their width with a negative source width. The title is centred on the
 * join of the two plaque halves, a third of the plaque height below the top.
 */
package com.ralbero.arena.shop;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class MarketBackgroundPainter implements WindowFramePainter {
    final MarketWindow owner;
    
    MarketBackgroundPainter(MarketWindow owner) { this.owner = owner; }
    
    @Override
    public final void paintWindowFrame(final Renderer gg, final Cursor s1, final int x, final int y, final int w, final int h, final byte status) {
        // The sidebar is right-aligned under the eaves: with eaves 80 and sidebar 30 wide it
        // starts at x + 50, and the next step returns index to x.
        int index = this.owner.eaves.getWidth() - this.owner.sidebar.getWidth() + x;
        
        gg.drawImage(this.owner.sidebar, index, y + 40);
        
        index -= this.owner.eaves.getWidth() - this.owner.sidebar.getWidth();
        
        gg.drawImage(this.owner.eaves, index, y);
        
        index += this.owner.eaves.getWidth();
        gg.drawImage(this.owner.windowBg, index, y + 40, w - this.owner.eaves.getWidth() * 2, h - 40, 0, 0, this.owner.windowBg.getWidth(), this.owner.windowBg.getHeight());
        
        index += w - this.owner.eaves.getWidth() * 2;
        
        gg.drawImage(this.owner.sidebar, index, y + 40);
        
        gg.drawImage(this.owner.eaves, index, y, this.owner.eaves.getWidth(), this.owner.eaves.getHeight(), this.owner.eaves.getWidth(), 0, -this.owner.eaves.getWidth(), this.owner.eaves.getHeight());
        
        index -= w - this.owner.eaves.getWidth() * 2;
        
        index += (w - this.owner.eaves.getWidth() * 2 - this.owner.plaque.getWidth() * 2) / 2;
        
        gg.drawImage(this.owner.plaque, index, y);
        
        index += this.owner.plaque.getWidth();
        gg.drawImage(this.owner.plaque, index, y, this.owner.plaque.getWidth(), this.owner.plaque.getHeight(), this.owner.plaque.getWidth(), 0, -this.owner.plaque.getWidth(), this.owner.plaque.getHeight());
        
        Font font = gg.getFont();
        
        gg.setFont(GameResources.fontSize30);
        
        int width = gg.getFont().measureText(s1.getText()) / 2;
        
        gg.drawText(0xffea00, s1, index - width, this.owner.plaque.getHeight() / 3 + y);
        
        gg.setFont(font);
    }
}
