/*
 * Paints a fontSize22 title and value row at y + 10, with value 30 past the measured title. One
 * color is recomputed on each paint from screen state and the baseInfo given at construction. On
 * tab 0 screen.selectedBuilding is not read; on other tabs it must be set.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * Colors the guild-funds row with the comparisons UpgradeClickHandler uses: baseInfo.getUpgradeCost() on
 * tab 0, the building's getUpgradeCost() elsewhere, each against my guild's getGuildFunds().
 */
final class WealthColorRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    private final GuildBaseInfo baseInfo;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        final int textY = y + 10 + 0;
        // A required value strictly above getGuildFunds() selects 16711680. Equality keeps 16776960.
        int color = 16776960;
        // currentTab decides which cost is compared, so switching tabs recolors the row on the
        // next paint with no other update.
        if (this.screen.currentTab == 0) {
            if (this.baseInfo.getUpgradeCost() > GuildData.getInstance().getMyGuild().getGuildFunds()) {
                color = 16711680;
            }
        }
        else if (this.screen.selectedBuilding.getUpgradeCost() > GuildData.getInstance().getMyGuild().getGuildFunds()) {
            color = 16711680;
        }
        // Funds of 1000 against a cost of 1001 paint 16711680, and a cost of 1000 keeps 16776960.
        g.drawText(color, title, x + 0, textY);
        g.drawText(color, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    WealthColorRenderer(final GuildBuildingScreen screen, final GuildBaseInfo baseInfo) {
        this.screen = screen;
        this.baseInfo = baseInfo;
    }
}
