/*
 * Paints an item's background by stretching a 9-patch panel image, fetched from the expiring cache
 * at the item's exact size, over the item's whole bounds. The same image is drawn whatever the
 * focus state or owner.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelPainter1 implements ItemPainter {
	static PanelPainter1 instance;

	public static PanelPainter1 getInstance() {
		if (instance == null)
			instance = new PanelPainter1();

		return instance;
	}

	private PanelPainter1() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 21, width, height, "/quiimgs/panel1.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
