/*
 * Cells have a fixed size of 85 by 85. The painter reports that size and its gaps to the grid.
 * paintCell draws the cached background at that size and, when horizon is set, overlays the
 * pulsing frame from the shared FocusPainter.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridCellPainter;

/**
 * Table cell painter, a 9-patch background with an optional focus frame.
 */
public final class TableCellPainter implements GridCellPainter {
	static TableCellPainter instance;

	public static TableCellPainter getInstance() {
		if (instance == null)
			instance = new TableCellPainter();

		return instance;
	}

	@Override
	public final int getCellWidth() {
		return height;
	}

	private boolean showBackground = true;

	/**
	 * Public fields, so callers can change the gaps. getRowGap reports paddingLeft and
	 * getColumnGap reports paddingRight.
	 */
	public int paddingLeft = 8, paddingRight = 8;

	private int width = 85, height = 85;

	private TableCellPainter() {

	}

	@Override
	public final void paintCell(Renderer renderer, int x, int y, boolean horizon) {
		// background.
		if (showBackground) {
			CachedItem bg = ExpiringCache.getInstance().get((byte) 4, width, height, "/quiimgs/v2tablecell.9.png");
			renderer.drawImage(bg, x, y, width, height, false);
		}

		if (horizon) {
			// Each call advances the shared focus pulse, so the frame animates as long as the cell
			// keeps being repainted.
			FocusPainter.getInstance().paintRect(renderer, x, y, width, height);
		}
	}

	@Override
	public final int getRowGap() {
		return paddingLeft;
	}

	@Override
	public final int getCellHeight() {
		return width;
	}

	@Override
	public final int getColumnGap() {
		return paddingRight;
	}
}
