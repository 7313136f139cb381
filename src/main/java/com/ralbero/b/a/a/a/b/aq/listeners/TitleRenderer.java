package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Paints the owner's linking button image at the item's top-left corner. The size and the flag are ignored.
 */
final class TitleRenderer implements ItemPainter {

	final StageScreen owner;

	TitleRenderer(StageScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void paintItem(Renderer draw, int x, int y, int w, int h,
			boolean flag, Container caller) {
		draw.drawImage(this.owner.linkButtonImg, x, y);
	}

}
