/*
 * Paints one row of a combo list at a fixed height of 108 px. The background is a 9-patch chosen
 * by focus and stretched to the given width. For text items, the text follows, 5 px in from the
 * left and vertically centred. getHeight reports the same fixed height, which lets the caller
 * stack rows without gaps or overlap.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ComboItemPainter;

public final class ListRowPainter implements ComboItemPainter {
	static ListRowPainter instance;

	public static ListRowPainter getInstance() {
		if (instance == null)
			instance = new ListRowPainter();

		return instance;
	}

	@Override
	final public int getHeight() {
		return rowHeight;
	}

	/**
	 * Used for the background size, for text centring and by getHeight, so changing it updates all
	 * three together.
	 */
	private int rowHeight = 108;

	private ListRowPainter() {

	}

	@Override
	public final void paintComboItem(Renderer renderer, Object item, int x, int y, int width, boolean focused, int position, boolean disabled) {
		// paint background.
		if (focused) {
			CachedItem bIcon = ExpiringCache.getInstance().get((byte) 40, width, rowHeight, "/quiimgs/v2list2.9.png");
			// The disabled flag is passed on to the renderer for both the focused and the
			// unfocused background.
			renderer.drawImage(bIcon, x, y, width, rowHeight, disabled);
		} else {
			CachedItem bIcon = ExpiringCache.getInstance().get((byte) 39, width, rowHeight, "/quiimgs/v2list1.9.png");
			renderer.drawImage(bIcon, x, y, width, rowHeight, disabled);
		}

		// paint text.
		if (item instanceof Cursor) {
			// Items that are not text get only the background.
			renderer.drawText(0xCAF8FF, (Cursor) item, x + 5, FrameRenderer.centerTextY(renderer, y, rowHeight));
		}
	}

	@Override
	final public int getWidth() {
		return 5;
	}
}
