/*
 * Paints the guild column of the nearby players table: the friend's guild label centred in
 * fontSize24, then a separator line at the cell bottom. Null rows are skipped, and the font is
 * restored after drawing so later cells keep theirs.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class GuildCellRenderer implements ColumnCellPainter {
    final NearbyPlayersWindow owner;
    /**
     * The row total taken when the renderer was built; it must match the rows given to the table
     * for the last-row check to hit.
     */
    private final int rowCount;

    GuildCellRenderer(NearbyPlayersWindow friendWindow, final int rowCount) {
        this.owner = friendWindow;
        this.rowCount = rowCount;
    }

    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int x, final int y, final int width, final int height, final boolean selected, final int rowIndex) {
        if (o != null) {
            final Friend friend = (Friend)o;
            final Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            // x + (width - textWidth) / 2 centres the text under left alignment: a 210 px cell
            // with 90 px text starts at x + 60.
            renderer.drawLabel(friend.getGuildLabel(), 16776959, 0, x + (width - renderer.getFont().stringWidth(friend.getGuildLabel().getText())) / 2, y + height / 2, Alignment.LEFT);
            // the last row keeps its bottom line inside the cell
            if (rowIndex + 1 == this.rowCount) {
                renderer.drawLine(1512980, x, y + height - 1, x + width, y + height - 1);
            }
            else {
                renderer.drawLine(1512980, x, y + height, x + width, y + height);
            }
            renderer.setFont(savedFont);
        }
    }
}
