/*
 * Draws a fixed-size square centred in a grid cell: a filled square with a white outline. The item
 * and focus arguments do not change what is drawn.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridItemPainter;

public final class IconPainter implements GridItemPainter {
	static GridItemPainter instance;

	public static GridItemPainter getInstance() {
		if (instance == null)
			instance = new IconPainter();

		return instance;
	}

	private int size = 75;

	@Override
	public final void paintGridItem(Renderer renderer, Object item, int x, int y, int width, int height, boolean focus) {
		// For a cell 100 px wide, x moves right by (100 - 75) / 2 = 12. A cell narrower than 75 px
		// gives a negative offset.
		x = x + (width - size) / 2;
		y = y + (height - size) / 2;
		renderer.fillRect(0, x, y, size, size);
		renderer.drawRect(0xFFFFFF, x, y, size, size);
	}
}
