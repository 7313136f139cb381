/*
 * Item painter that draws the owner's topButtonImg flipped left-to-right: the destination starts
 * at x + w with width -w, so it still covers the item rectangle.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BarRenderer implements ItemPainter {
	final StageScreen owner;

	BarRenderer(StageScreen s) {
		this.owner = s;
	}

	@Override
	public final void paintItem(Renderer draw, int x, int y, int w, int h,
			boolean flag, Container caller) {

		// mirrored horizontally
		draw.drawRegion(owner.topButtonImg, x + w, y, -w, h, 0, 0, w, h);
	}
}
