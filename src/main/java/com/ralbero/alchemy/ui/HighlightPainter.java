/*
 * Item painter used by AlchemyScreen.showPanel; it outlines the container with a rectangle in
 * color 16776960 only while the screen's isStarted flag is false.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HighlightPainter implements ItemPainter {
	final AlchemyScreen screen;

	HighlightPainter(AlchemyScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height,
			boolean focused, Container panel) {
		if (!this.screen.isStarted) {
			g.drawRect(16776960, x, y, width, height);
		}
	}
}
