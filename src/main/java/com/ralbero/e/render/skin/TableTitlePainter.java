/*
 * Paints a table title bar: a 9-patch background stretched to the given bounds, then the title
 * text in a single fixed colour. The text is centred both horizontally and vertically inside the
 * bounds, using the frame renderer's centring helpers.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.TitlePainter;

public final class TableTitlePainter implements TitlePainter {
	static TableTitlePainter instance;

	public static TableTitlePainter getInstance() {
		if (instance == null)
			instance = new TableTitlePainter();

		return instance;
	}

	private TableTitlePainter() {

	}

	@Override
	public final void paintTitle(Renderer renderer, Cursor title, int x, int y, int width, int height) {
		// draw bg.
		CachedItem bg = ExpiringCache.getInstance().get((byte) 12, width, height, "/quiimgs/v2tablelist_title.9.png");
		renderer.drawImage(bg, x, y, width, height, false);

		// draw text.
		renderer.drawText(0xABA398, title, FrameRenderer.centerTextX(renderer, title, x, width), FrameRenderer.centerTextY(renderer, y, height));
	}
}
