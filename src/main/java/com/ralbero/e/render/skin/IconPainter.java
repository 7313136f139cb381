package com.ralbero.e.render.skin;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.HighlightPainter;

public final class IconPainter implements HighlightPainter {
	static HighlightPainter instance;

	public static HighlightPainter getInstance() {
		if (instance == null)
			instance = new IconPainter();

		return instance;
	}

	private int size = 75;

	@Override
	public final void paintHighlight(Renderer renderer, Object item, int x, int y, int width, int height, boolean focus) {
		x = x + (width - size) / 2;
		y = y + (height - size) / 2;
		renderer.fillRect(0, x, y, size, size);
		renderer.drawRect(0xFFFFFF, x, y, size, size);
	}
}
