package com.ralbero.arena.shop;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ScrollBarPainter;

/**
 * Supplies constant grid metrics, whose meaning is set by GridView. Paints no scroll bar.
 */
final class ItemListLayout implements ScrollBarPainter {
    final MarketWindow owner;
    
    ItemListLayout(MarketWindow o) {
        this.owner = o;
    }
    
    @Override
    public final int getValue() { return 240; }
    
    @Override
    public final void paintScrollBar(final Renderer gg, final int x, final int y, final boolean selected) {}
    
    @Override
    public final int getTrackLength() { return 25; }
    
    @Override
    public final int getMax() { return 170; }
    
    @Override
    public final int getMin() { return 20; }
}
