/*
 * Paints one ColumnTable row for the list widget by casting the item to RowData and drawing value
 * i with cell painter i across the column widths in the small font, then restoring the previous
 * font. getHeight reports the owner's rowHeight, which setRows also uses to size the list; null
 * items paint nothing.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class RowRenderer implements ComboItemPainter {
    /**
     * Object owner.
     */
    ColumnTable owner;

    /**
     * Constructor.
     * @param owner owner
     */
    RowRenderer(final ColumnTable owner) {
        this.owner = owner;
    }

    public final int getWidth() {
    	return 0;
    }

    public final int getHeight() {
    	return owner.rowHeight;
    }

    public final void paintComboItem(final Renderer renderer, final Object item,
    	final int x, final int y, final int width, final boolean selected,  final int itemIndex,
    		final boolean active) {
    	if(item != null) {
		    int x2 = x;
		    Font ofont = renderer.getFont();
		    renderer.setFont(FrameRenderer.smallFont);
		    Object[] values = ((RowData) item).getValues();
            // The RowData values must hold at least one entry per column width.
            for(int i = 0; i < owner.columnWidths.length; i++) {
                owner.cellRenderers[i].paintCell(renderer, values[i], x2, y,
                    owner.columnWidths[i], owner.rowHeight,
                	selected, itemIndex);
                x2 += owner.columnWidths[i];
            }

            renderer.setFont(ofont);
		}
	}
}
