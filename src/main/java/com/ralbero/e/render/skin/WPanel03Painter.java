/*
 * Fills an item's bounds with a cached 9-patch panel image, stretched to the exact width and
 * height given. The focus flag and owner container are ignored.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class WPanel03Painter implements ItemPainter {
	static WPanel03Painter instance;

	public static WPanel03Painter getInstance() {
		if (instance == null)
			instance = new WPanel03Painter();

		return instance;
	}

	private WPanel03Painter() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 32, width, height, "/quiimgs/wpanel03.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
