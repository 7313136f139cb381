/*
 * Stretches a cached 9-patch panel image across the item's full bounds, asking the cache for it at
 * the item's exact dimensions. Focus and owner do not affect the output.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelPainter6 implements ItemPainter {
	static PanelPainter6 instance;

	public static PanelPainter6 getInstance() {
		if (instance == null)
			instance = new PanelPainter6();

		return instance;
	}

	private PanelPainter6() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 29, width, height, "/quiimgs/panel6.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
