/*
 * Paints one ranking cell by drawing its text value centred in the cell in the 24-size font. A
 * null value leaves the cell blank.
 */
package com.ralbero.game.event.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;

final class RankingCellRenderer
    implements ColumnCellPainter
{
	final RankingScreen screen;
	
	
	RankingCellRenderer(RankingScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public final void paintCell(Renderer r, Object value,
            int x, int y, int width, int height, boolean armed,
            int index) {
		if (value != null) {
			Cursor text = (Cursor) value;
			Font f = r.getFont();
			// The caller's font is saved here and restored after drawing so that other cells and
			// painters keep their font.
			r.setFont(GameResources.fontSize24);
			r.drawText(16777215, text,
					x + (width - r.getFont().measureText(text.toString())) / 2,
					y + (height - r.getFont().getLineHeight()) / 2 + 5);
			r.setFont(f);
		}
	}		
}
