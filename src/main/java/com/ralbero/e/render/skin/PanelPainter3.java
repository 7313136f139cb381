/*
 * Draws one fixed 9-patch panel image, taken from the expiring cache at the given size, over the
 * full item rectangle. The result is the same whether or not the item has focus.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelPainter3 implements ItemPainter {
	static PanelPainter3 instance;

	public static PanelPainter3 getInstance() {
		if (instance == null)
			instance = new PanelPainter3();

		return instance;
	}

	private PanelPainter3() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 25, width, height, "/quiimgs/panel3.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
