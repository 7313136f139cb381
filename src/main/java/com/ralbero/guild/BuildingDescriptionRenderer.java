/*
 * Paints only the text cursor in color 16777215 with fontSize22. It is left aligned and limited to
 * the field's width less a 3-pixel margin on each side, and title and extra are not drawn.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class BuildingDescriptionRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor text, final int textOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        // x + 3 with width - 6 leaves equal margins, so a 300-wide field draws text 294 wide,
        // starting 5 below y.
        g.drawTextAligned(16777215, text, x + 3 + 0, y + 5 + 0, width - 6, Alignment.LEFT);
    }
    
    BuildingDescriptionRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
