/*
 * Paints only the text cursor, in color 16777215 and fontSize22, inside a region built from the
 * field's bounds and aligned with Alignment.LEFT. Title and extra are not drawn.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class CenteredTextRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor text, final int textOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        // fontSize22 is set before the region draw below. A field at (20, 40) sized 200 by 60 gets
        // a region at (20, 50) of the same size, reaching 10 past the field's bottom edge.
        g.setFont(GameResources.fontSize22);
        // The Rect.obtainAt box keeps the full width and height and is only shifted down by 10.
        g.drawTextInRegion(16777215, text, Rect.obtainAt(x + 0, y + 10 + 0, width, height), Alignment.LEFT);
    }
    
    CenteredTextRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
