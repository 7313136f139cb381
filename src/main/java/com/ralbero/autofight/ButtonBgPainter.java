/*
 * Paints the window's shared button-strip background texture at the cell's top-left corner,
 * ignoring the cell size, the selection state and the container.
 */
package com.ralbero.autofight;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class ButtonBgPainter implements ItemPainter {

	final SweepWindow window;

	ButtonBgPainter(SweepWindow sweepWindow)
	{
		window = sweepWindow;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container ctx) {
		g.drawTexture(window.buttonBg, x, y);
	}
}
