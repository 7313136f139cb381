/*
 * Draws a 9-patch panel background stretched over the item's bounds, but only when the item has
 * focus. Unfocused items are left unpainted, and the owner container is never consulted.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class V2PanelPainter implements ItemPainter {
	static V2PanelPainter instance;

	public static V2PanelPainter getInstance() {
		if (instance == null)
			instance = new V2PanelPainter();

		return instance;
	}

	private V2PanelPainter() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		if (isFocus) {
			CachedItem pBg = ExpiringCache.getInstance().get((byte) 7, width, height, "/quiimgs/v2panel.9.png");
			renderer.drawImage(pBg, x, y, width, height, false);
		}
	}
}
