/*
 * Item painter for the stove container; it draws the screen's backgroundImage at the container's
 * top-left corner and ignores the given size and focus.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BackgroundPainter implements ItemPainter {
	final AlchemyScreen screen;

	BackgroundPainter(AlchemyScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height,
			boolean focused, Container panel) {
		g.draw(this.screen.backgroundImage, x, y);
	}
}
