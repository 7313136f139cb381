package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * Paints two left-aligned rows, badgeText then title, each limited to width - 10. src, offset and
 * extra are not drawn.
 */
final class ValueColumnRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor badgeText, final int badgeOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize24);
        final int textY = y + 10 + 0;
        g.drawTextAligned(16777215, badgeText, x, textY, width - 10, Alignment.LEFT);
        // the second line sits lower when the first flag of the tab is set
        if (this.screen.tab0Flags[1]) {
            // If the line height is 20, the title row sits 40 below badgeText when tab0Flags[1] is
            // set, and 25 below it otherwise.
            g.drawText(16777215, title, x, textY + g.getFont().getLineHeight() * 2, width - 10, Alignment.LEFT);
        }
        else {
            g.drawText(16777215, title, x, textY + (g.getFont().getLineHeight() + 5), width - 10, Alignment.LEFT);
        }
    }
    
    ValueColumnRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
