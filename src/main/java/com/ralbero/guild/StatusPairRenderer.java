/*
 * Paints a fontSize22 title and value row, with value 30 past the measured title. Its color comes
 * from the selected item's contribution cost against this player's contribution in the current
 * guild, the same check CultivateClickHandler makes before sending its request. Both
 * screen.selectedItem and getMyGuild() are read without a null check.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class StatusPairRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        final int textY = y + 10 + 0;
        // Stays 16776960 when getContributionCost() equals my guild's getMyContribution(). Only a strictly larger value
        // selects 16711680.
        int color = 16776960;
        // red when the requirement is not met
        if (this.screen.selectedItem.getContributionCost() > GuildData.getInstance().getMyGuild().getMyContribution()) {
            color = 16711680;
        }
        // A cost of 120 with 119 contribution paints 16711680. With 120 or more it stays 16776960.
        g.drawText(color, title, x + 0, textY);
        g.drawText(color, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    StatusPairRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
