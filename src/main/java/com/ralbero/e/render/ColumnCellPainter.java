/*
 * Paints one table cell from its value, bounds, selection state and row index.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

public interface ColumnCellPainter {
	public abstract void paintCell(Renderer g, Object value,
			int x, int y, int width, int height, boolean selected,
			int rowIndex);
}
