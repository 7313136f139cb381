/*
 * Fixes the shop grid's cell geometry at 240 by 170 pixels, with 25 pixel column gaps and 20 pixel
 * row gaps. paintCell draws nothing, so ItemListRenderer paints each cell's contents.
 */
package com.ralbero.arena.shop;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridCellPainter;

final class ItemListLayout implements GridCellPainter {
    final MarketWindow owner;
    
    ItemListLayout(MarketWindow o) {
        this.owner = o;
    }
    
    @Override
    public final int getCellWidth() { return 240; }
    
    @Override
    public final void paintCell(final Renderer gg, final int x, final int y, final boolean selected) {}
    
    @Override
    public final int getColumnGap() { return 25; }
    
    @Override
    public final int getCellHeight() { return 170; }
    
    @Override
    public final int getRowGap() { return 20; }
}
