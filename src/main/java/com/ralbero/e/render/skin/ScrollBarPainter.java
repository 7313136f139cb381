/*
 * Draws one scroll thumb for a viewport whose content measures tileWidth by tileHeight.
 * Orientation 1 gets a vertical thumb along the right edge; orientations 0 and 2 get a horizontal
 * thumb along the bottom. Nothing is drawn when the da flag is false, when either content size is
 * zero, or when the content fits the viewport along that axis.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ScrollPanelPainter;

public final class ScrollBarPainter implements ScrollPanelPainter {
	static ScrollBarPainter instance;

	public static ScrollBarPainter getInstance() {
		if (instance == null)
			instance = new ScrollBarPainter();

		return instance;
	}

	/**
	 * Width of the vertical thumb and height of the horizontal thumb, in pixels.
	 */
	private int thickness = 14;

	private ScrollBarPainter() {

	}

	@Override
	public final void paintScrollBars(Renderer renderer, int x, int y, int width, int height, int tileWidth, int tileHeight, int scrollX, int scrollY, byte orientation, boolean da) {
		// fast check.
		if (tileWidth == 0 || tileHeight == 0)
			return;

		// v scroll bar; orientation 2 only gets the horizontal bar.
		if (orientation == 1) {
			if (da) {
				int sbBar_left = x + width - thickness;
				int sbBar_top = y;

				// Negating the scroll offset gives the distance from the top of the track at which
				// the thumb is placed.
				final int shift = -scrollY;

				if (tileHeight > height) {
					// Thumb length and position are the viewport's share of the content. A height
					// of 200 with content 800 gives a 50 px thumb, and scrollY -400 places it 100
					// px down.
					int thumbSize = height * height / tileHeight;
					int thumbPos = shift * height / tileHeight;
					
					CachedItem scrollBar = ExpiringCache.getInstance().get((byte) 8, thickness, thumbSize, "/quiimgs/scrollbar.9.png");
					renderer.drawImage(scrollBar, sbBar_left, sbBar_top + thumbPos, thickness, thumbSize, false);
				}
			}
		} else if (orientation == 0 || orientation == 2) {
			if (da) {
				// paint h Bar.
				int sbBar_left = x;
				int sbBar_top = y + height - thickness;

				final int shift = -scrollX;

				if (tileWidth > width) {
					// Same ratio on the horizontal axis. A width of 300 with content 600 gives a
					// 150 px thumb, and scrollX -300 moves it 150 px right.
					int thumbSize = width * width / tileWidth;
					int thumbPos = shift * width / tileWidth;

					CachedItem scrollBar = ExpiringCache.getInstance().get((byte) 8, thumbSize, thickness, "/quiimgs/scrollbar.9.png");
					renderer.drawImage(scrollBar, sbBar_left + thumbPos, sbBar_top, thumbSize, thickness, false);
				}
			}
		}
	}
}
