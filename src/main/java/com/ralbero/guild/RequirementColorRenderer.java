package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * Colors the upgrade-limit row. Tab 0 compares baseInfo's capacity with its build scale. Other
 * tabs compare getLevel() with getLevelCap() of the selected building.
 */
final class RequirementColorRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    private final GuildBaseInfo baseInfo;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        // Only exact equality selects 16711680. baseInfo is fixed at construction, while
        // selectedBuilding is read again on every paint.
        int color = 16776960;
        // tab 0 is the main base, other tabs show the selected building
        if (this.screen.currentTab == 0) {
            if (this.baseInfo.getCapacity() == this.baseInfo.getBuildScale()) {
                color = 16711680;
            }
        }
        else if (this.screen.selectedBuilding.getLevel() == this.screen.selectedBuilding.getLevelCap()) {
            color = 16711680;
        }
        final int textY = y + 10 + 0;
        g.drawText(color, title, x + 0, textY);
        g.drawText(color, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    RequirementColorRenderer(final GuildBuildingScreen screen, final GuildBaseInfo baseInfo) {
        this.screen = screen;
        this.baseInfo = baseInfo;
    }
}
