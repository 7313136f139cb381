/*
 * Column cell painter that draws a PlayerCard's name label in colour 16776960 (0xFFFF00), starting
 * at the cell's left edge and vertically centred. A null row draws nothing.
 */
package com.ralbero.guild;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.platform.Renderer;

final class GoldNameCellRenderer implements ColumnCellPainter
{
    final GuildWarWindow owner;
    
    GoldNameCellRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int n, final int n2, final int n3, final int n4, final boolean b, final int n5) {
        if (o != null) {
            // Any non-null row must be a PlayerCard, or the cast throws ClassCastException.
            renderer.drawText(16776960, ((PlayerCard)o).getNameLabel(), n, FrameRenderer.centerTextY(renderer, n2, n4));
        }
    }
}
