/*
 * Column cell painter that draws a PlayerCard's wins label in colour 16579836 (0xFCFCFC), centred
 * in the cell both ways. A null row paints nothing, and any other row must be a PlayerCard or the
 * cast throws.
 */
package com.ralbero.guild;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.platform.Renderer;

final class WinsCellRenderer implements ColumnCellPainter
{
    final GuildWarWindow owner;
    
    WinsCellRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int n, final int n2, final int n3, final int n4, final boolean b, final int n5) {
        if (o != null) {
            final PlayerCard playerCard = (PlayerCard)o;
            renderer.drawText(16579836, playerCard.getWinsLabel(), FrameRenderer.centerTextX(renderer, playerCard.getWinsLabel(), n, n3), FrameRenderer.centerTextY(renderer, n2, n4));
        }
    }
}
