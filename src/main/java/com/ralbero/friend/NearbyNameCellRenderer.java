/*
 * NearbyPlayersWindow uses this for the name column and builds it with the same row count as the
 * other three column renderers.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

/**
 * Paints column 1 with the friend's name label in fontSize24, plus the row separator.
 */
final class NearbyNameCellRenderer implements ColumnCellPainter {
    final NearbyPlayersWindow owner;
    /**
     * The number of rows when the table was built; the separator check compares rowIndex + 1
     * against it.
     */
    private final int rowCount;

    NearbyNameCellRenderer(NearbyPlayersWindow friendWindow, final int rowCount) {
        this.owner = friendWindow;
        this.rowCount = rowCount;
    }

    @Override
    public final void paintCell(final Renderer renderer, final Object o, final int x, final int y, final int width, final int height, final boolean selected, final int rowIndex) {
        if (o != null) {
            final Friend friend = (Friend)o;
            // The current font is saved here and restored at the end so cells painted after this
            // one keep their own font.
            final Font savedFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            // The text is centred horizontally by offsetting x with half the spare width: a 200 px
            // cell with a 120 px name starts at x + 40.
            renderer.drawLabel(friend.getNameLabel(), 16776959, 0, x + (width - renderer.getFont().stringWidth(friend.getNameLabel().getText())) / 2, y + height / 2, Alignment.LEFT);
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
