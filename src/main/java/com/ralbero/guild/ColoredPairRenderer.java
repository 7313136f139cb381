/*
 * Paints a title and value pair in fontSize22 on one row, with value 30 past the measured title.
 * One color for both is chosen from the selected item's required level against the player's level,
 * the same comparison CultivateClickHandler uses to refuse cultivation. screen.selectedItem must
 * be set before this paints.
 */
package com.ralbero.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ColoredPairRenderer implements TextFieldPainter {
    final GuildBuildingScreen screen;
    
    @Override
    public final void paintTextField(final Renderer g, final Texture src, final Cursor title, final int offset, final Cursor value, final int valueOffset, final Cursor extra, final int extraOffset, final int x, final int y, final int width, final int height, final Alignment bottomCenter, final boolean highlighted) {
        g.setFont(GameResources.fontSize22);
        // Stays 16776960 (0xFFFF00) unless getRequiredLevel() is strictly above the player level. Equal
        // values keep this color.
        int color = 16776960;
        // red when the requirement is not met
        if (this.screen.selectedItem.getRequiredLevel() > GameManager.getInstance().getPlayerStats().getLevel()) {
            color = 16711680;
        }
        // With a required level of 12 and a player level of 11, both strings get 16711680. At
        // player level 12 they keep 16776960.
        final int textY = y + 10 + 0;
        g.drawText(color, title, x + 0, textY);
        g.drawText(color, value, x + 0 + g.getFont().measureText(title.toString()) + 30, textY);
    }
    
    ColoredPairRenderer(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
