/*
 * Covers the whole item rectangle with a 9-patch panel image, requested from the expiring cache at
 * that rectangle's size. The same image is drawn whether or not the item has focus.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class WPanel02Painter implements ItemPainter {
	static WPanel02Painter instance;

	public static WPanel02Painter getInstance() {
		if (instance == null)
			instance = new WPanel02Painter();

		return instance;
	}

	private WPanel02Painter() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 31, width, height, "/quiimgs/wpanel02.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
