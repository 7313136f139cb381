/*
 * Draws a 9-patch panel background stretched over the item's bounds, but only while the item has
 * focus. An unfocused item gets nothing painted, and the owner container is never used.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelBorderPainter implements ItemPainter {
	static PanelBorderPainter instance;

	public static PanelBorderPainter getInstance() {
		if (instance == null)
			instance = new PanelBorderPainter();

		return instance;
	}

	private PanelBorderPainter() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		if (isFocus) {
			CachedItem pBg = ExpiringCache.getInstance().get((byte) 7, width, height, "/quiimgs/panel.9.png");
			renderer.drawImage(pBg, x, y, width, height, false);
		}
	}
}
