/*
 * Paints a title and value row in fontSize22 at y + 10, with value 30 past the measured title. A
 * single color for both is picked on each paint from the selected item's cost and the player's
 * stats. screen.selectedItem must be non-null when this paints, since it is read without a check.
 */
package com.ralbero.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

/**
 * Pair row colored by comparing selectedItem.getContributionCost() with the player's getGhostMoney().
 */
final class LevelColoredPairRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        final int textY = y + 10 + 0;
        // Equal values keep 16776960. Only a strictly larger getContributionCost() selects 16711680.
        int color = 16776960;
        // With getContributionCost() 300 and ghost money 299, the row uses 16711680. With 300
        // ghost money it stays 16776960.
        if (this.screen.selectedItem.getContributionCost() > GameManager.getInstance().getPlayerStats().getGhostMoney()) {
            color = 16711680;
        }
        g.drawText(color, title, x + 0, textY);
        g.drawText(color, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    LevelColoredPairRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
