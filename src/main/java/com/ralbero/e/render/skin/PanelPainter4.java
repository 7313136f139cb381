/*
 * Covers the item's rectangle with a 9-patch panel image obtained from the expiring cache at that
 * rectangle's size. The focus flag and owner container are ignored.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

public final class PanelPainter4 implements ItemPainter {
	static PanelPainter4 instance;

	public static PanelPainter4 getInstance() {
		if (instance == null)
			instance = new PanelPainter4();

		return instance;
	}

	private PanelPainter4() {

	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean isFocus, Container owner) {
		CachedItem pBg = ExpiringCache.getInstance().get((byte) 26, width, height, "/quiimgs/panel4.9.png");

		renderer.drawImage(pBg, x, y, width, height, false);
	}
}
