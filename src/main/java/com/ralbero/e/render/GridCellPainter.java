/*
 * Paints one grid cell and gives the cell size and the column and row gaps for layout.
 */
package com.ralbero.e.render;

import com.ralbero.platform.Renderer;

public interface GridCellPainter {

	public abstract void paintCell(Renderer g, int vx, int vy,
			boolean selected);

	public abstract int getCellWidth();

	public abstract int getColumnGap();

	public abstract int getRowGap();

	public abstract int getCellHeight();
}
