/*
 * Paints the avatar column of the nearby players table: the friend's avatar icon centred in the
 * cell, then a separator line at its bottom. Unlike the text columns it sets no font, so there is
 * nothing to restore.
 */
package com.ralbero.friend;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class NearbyAvatarCellRenderer implements ColumnCellPainter {
    final NearbyPlayersWindow owner;
    private final int rowCount;

    NearbyAvatarCellRenderer(NearbyPlayersWindow friendWindow, final int rowCount) {
        this.owner = friendWindow;
        this.rowCount = rowCount;
    }

    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int x, final int y, final int width, final int height, final boolean selected, final int rowIndex) {
        if (o != null) {
            final Friend friend = (Friend)o;
            // The icon is centred both ways: a 100 x 70 cell with a 60 x 60 icon places it at (x +
            // 20, y + 5).
            renderer.drawImage(friend.getAvatarIcon(), (width - friend.getAvatarIcon().getWidth()) / 2 + x, (height - friend.getAvatarIcon().getHeight()) / 2 + y);
            // the last row keeps its bottom line inside the cell
            if (rowIndex + 1 == this.rowCount) {
                renderer.drawLine(1512980, x, y + height - 1, x + width, y + height - 1);
                return;
            }
            renderer.drawLine(1512980, x, y + height, x + width, y + height);
        }
    }
}
