/*
 * Draws title and sub on one row in color 15360512 and fontSize30, with title indented 12 from x
 * and both 25 below y. sub follows title after an 85-pixel gap measured in the 30 font.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class PairLabelRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor sub, final int subOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize30);
        // The indent of 12 is also added into sub's position, so both move together if it changes.
        g.drawText(15360512, title, x + 12 + 0, y + 25 + 0);
        // sub starts 85 past the end of title as measured by the font, so a 60-wide title puts sub
        // at x + 157.
        g.drawText(15360512, sub, x + 12 + 0 + g.getFont().measureText(title.toString()) + 85, y + 25 + 0);
    }
    
    PairLabelRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
