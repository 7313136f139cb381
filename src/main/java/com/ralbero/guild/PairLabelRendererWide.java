/*
 * Uses the same row layout as PairLabelRenderer but with an indent of 8 instead of 12. Title and
 * sub are drawn in 15360512 and fontSize30, 25 below y, with sub 85 past the measured title.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class PairLabelRendererWide implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor sub, final int subOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize30);
        g.drawText(15360512, title, x + 8 + 0, y + 25 + 0);
        // A title measuring 60 puts sub at x + 153, four less than with the 12 indent.
        g.drawText(15360512, sub, x + 8 + 0 + g.getFont().measureText(title.toString()) + 85, y + 25 + 0);
    }
    
    PairLabelRendererWide(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
