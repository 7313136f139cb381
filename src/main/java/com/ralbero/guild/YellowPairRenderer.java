/*
 * Paints title and value on one row at y + 10 in fontSize22, both in the fixed color 16776960. The
 * value is offset by the title's width. Unlike the cost-comparing pair renderers, this color never
 * changes.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class YellowPairRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        final int textY = y + 10 + 0;
        // title is drawn at x with no indent. Measuring it after setFont ties the value column to
        // the 22 font.
        g.drawText(16776960, title, x + 0, textY);
        // value starts 30 past the title's width, so a title measuring 50 puts it at x + 80.
        g.drawText(16776960, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    YellowPairRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
