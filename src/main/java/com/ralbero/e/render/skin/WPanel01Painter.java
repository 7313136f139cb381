/*
 * Paints an item by stretching one fixed 9-patch panel image, fetched from the expiring cache at
 * the item's width and height, across its bounds. Focus and owner do not change the output.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class WPanel01Painter implements ItemPainter {
	static WPanel01Painter instance;

	public static WPanel01Painter getInstance() {
		if (instance == null)
			instance = new WPanel01Painter();

		return instance;
	}

	private WPanel01Painter() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 30, width, height, "/quiimgs/wpanel01.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
