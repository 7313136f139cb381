/*
 * Paints a ColumnTable's header row in the large font, giving each column its title painter and
 * label at a running x offset of the preceding widths, then restores the caller's font. It reads
 * headerRenderers and headerLabels at every column index, so setHeaders must have filled them for
 * each width.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class HeaderRenderer implements ItemPainter {
    /**
     * Object owner.
     */
    ColumnTable owner;

    /**
     * Constructor.
     * @param owner owner
     */
    HeaderRenderer(final ColumnTable owner) {
        this.owner = owner;
    }

    public final void paintItem(final Renderer renderer, int x, final int y, final int width,
    final int height, final boolean isSelected, final Container item) {
        Font font = renderer.getFont();
		renderer.setFont(FrameRenderer.largeFont);
		for(int i = 0; i < owner.columnWidths.length; i++) {
			owner.headerRenderers[i].paintTitle(renderer, owner.headerLabels[i],
			    x, y, owner.columnWidths[i], owner.headerHeight);
			x += owner.columnWidths[i];
		}

		renderer.setFont(font);
	}
}
