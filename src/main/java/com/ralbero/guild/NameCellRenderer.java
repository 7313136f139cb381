package com.ralbero.guild;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.IconPainter;
import com.ralbero.platform.Renderer;

final class NameCellRenderer implements IconPainter
{
    final GuildWarWindow owner;
    
    NameCellRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintIcon(final Renderer renderer, final Object o, final int n, final int n2, final int n3, final int n4, final boolean b, final int n5) {
        // Empty rows draw nothing, and other rows must hold a PlayerCard. The name is centred in
        // the cell, unlike the left-aligned gold name.
        if (o != null) {
            final PlayerCard playerCard = (PlayerCard)o;
            renderer.drawText(39236, playerCard.getNameLabel(), FrameRenderer.centerTextX(renderer, playerCard.getNameLabel(), n, n3), FrameRenderer.centerTextY(renderer, n2, n4));
        }
    }
}
