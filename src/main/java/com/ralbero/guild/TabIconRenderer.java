/*
 * Draws a tab icon at (x, y) from screen.buildingCheckedIcons when flags[0] is set, and from
 * screen.buildingIcons otherwise, both indexed by index. TabSelectHandler sets flags[0] when a tab
 * is picked.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class TabIconRenderer implements ButtonPainter {
    final GuildBuildingScreen screen;
    private final int index;
    private final boolean[] flags;
    
    @Override
    public final void paintButton(final Renderer g, final Cursor label, final int x, final int y, final int width, final int height, final boolean highlighted, final Object userData, final ActionButton actionButton) {
        // index must be valid in both icon arrays, since either one may be read depending on
        // flags[0].
        if (this.flags[0]) {
            g.drawSprite(this.screen.buildingCheckedIcons[this.index], x, y);
        }
        else {
            g.drawSprite(this.screen.buildingIcons[this.index], x, y);
        }
    }
    
    TabIconRenderer(final GuildBuildingScreen screen, final boolean[] flags, final int index) {
        this.screen = screen;
        this.flags = flags;
        this.index = index;
    }
}
