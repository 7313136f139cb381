/*
 * Paints TextDialogWindow's message in the 26-size font, wrapped to the content width inside its
 * scroll panel. On the first paint it resizes the content container to fit the text.
 */
package com.ralbero.treasure.share;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.ItemPainter;

final class DialogTextRenderer implements ItemPainter {
    /**
     * Set after the first resize, so later paints only draw the text and do not reset the content
     * height.
     */
    boolean spacingApplied;
    final TextDialogWindow owner;
    private final ScrollPanel scrollPanel;

    DialogTextRenderer(TextDialogWindow textDialogWindow,
                       ScrollPanel scrollPanel) {
        this.owner = textDialogWindow;
        this.scrollPanel = scrollPanel;
        this.spacingApplied = false;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int i3, int i4,
                                boolean flag, Container abstractpanel) {
        Font font = g.getFont();
        g.setFont(GameResources.fontSize26);
        int textBottom = g.drawWrappedText(16764027, this.owner.messageLabel, x, y + 5, i3, Alignment.LEFT);
        // on the first paint, grow the content to the text height so it can scroll
        if (!this.spacingApplied) {
            // Adds 20 pixels of padding below the last text line, so a returned 480 becomes a
            // height of 500.
            int spacing = textBottom + 20;
            abstractpanel.setHeight(spacing);
            // The scroll panel is told to update after its content height changes.
            this.scrollPanel.updateBounds();
            this.spacingApplied = true;
        }
        g.setFont(font);
    }
}
