/*
 * Paints the action column of the nearby players table. Rows whose title label reads "添加" are
 * drawn as a button through the owning window's buttonRenderer, and other rows as centred text,
 * followed by a row separator. rowCount is the row total when the renderer was built and decides
 * which row gets the inset bottom line.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class ActionCellRenderer implements ColumnCellPainter {
    final NearbyPlayersWindow owner;
    private final int rowCount;

    ActionCellRenderer(NearbyPlayersWindow friendWindow, final int rowCount) {
        this.owner = friendWindow;
        this.rowCount = rowCount;
    }

    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int x, final int y, final int width, final int height, final boolean selected, final int rowIndex) {
        if (o != null) {
            final Friend friend = (Friend)o;
            final Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            // players that can still be added get a button instead of plain text
            if (friend.getTitleLabel().getText().equalsIgnoreCase("添加")) {
                // The button is inset 2 px on each side and 5 px top and bottom, and is always
                // drawn unpressed.
                this.owner.buttonRenderer.paintButton(renderer, friend.getTitleLabel(), x + 2, y + 5, width - 4, height - 10, false, null, null);
            }
            else {
                // Left alignment with x offset by half the spare width centres the text: a 200 px
                // cell with 80 px text starts at x + 60.
                renderer.drawLabel(friend.getTitleLabel(), 16776959, 0, x + (width - renderer.getFont().stringWidth(friend.getTitleLabel().getText())) / 2, y + height / 2, Alignment.LEFT);
            }
            // The last row draws its line one pixel higher so it stays inside the cell; other rows
            // draw on the cell boundary.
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
