/*
 * Paints only the title cursor, in fontSize30 and color 15360512, at x and y + 10. The earlier
 * font is not set back afterwards.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class SimpleTextRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        // width, height and highlighted do not affect the drawing, so every call paints the same
        // way whatever the field's size or state.
        g.setFont(GameResources.fontSize30);
        g.drawText(15360512, title, x + 0, y + 10 + 0);
    }
    
    SimpleTextRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
