/*
 * Paints title and value on one row at y + 10 in fontSize22, both in the fixed color 16776960. The
 * value is shifted right by the title's measured width plus 30.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class GoldPairRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        final int textY = y + 10 + 0;
        g.drawText(16776960, title, x + 0, textY);
        // The title is measured in the 22 font set above, so a title measuring 64 places value at
        // x + 94.
        g.drawText(16776960, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    GoldPairRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
