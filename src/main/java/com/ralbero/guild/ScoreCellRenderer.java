package com.ralbero.guild;

import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.IconPainter;
import com.ralbero.platform.Renderer;

final class ScoreCellRenderer implements IconPainter
{
    final GuildWarWindow owner;
    
    ScoreCellRenderer(final GuildWarWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paintIcon(final Renderer renderer, final Object o, final int n, final int n2, final int n3, final int n4, final boolean b, final int n5) {
        // Empty cells draw nothing, and any other value must be a PlayerCard. The score is centred
        // within the n3 by n4 cell.
        if (o != null) {
            final PlayerCard playerCard = (PlayerCard)o;
            renderer.drawText(16579836, playerCard.getScoreLabel(), FrameRenderer.centerTextX(renderer, playerCard.getScoreLabel(), n, n3), FrameRenderer.centerTextY(renderer, n2, n4));
        }
    }
}
