/*
 * Paints a labelled progress bar: an optional text label at the left, then a 9-patch track across
 * the remaining width, then a fill. The fill is a left cap, a stretched body and a right cap, with
 * a total length proportional to value / capacity. The three textures are loaded once, when the
 * class is initialised, and shared by every call. The track and fill take their height from the
 * body texture, not from the height argument.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ProgressPainter;

public final class ProgressBarPainter implements ProgressPainter {
	static ProgressPainter instance;

	public static ProgressPainter getInstance() {
		if (instance == null)
			instance = new ProgressBarPainter();

		return instance;
	}

	private static Texture bodyImage = DefaultPlatform.getDefault().loadImage("/quiimgs/processbar_c.png");

	private static Texture leftCapImage = DefaultPlatform.getDefault().loadImage("/quiimgs/processbar_l.png");

	private static Texture rightCapImage = DefaultPlatform.getDefault().loadImage("/quiimgs/processbar_r.png");

	@Override
	public final void paintProgress(Renderer renderer, Cursor text, int value, int capacity, int x, int y, int width, int height) {
		int labelWidth = 0;

		// draw label
		if (text != null) {
			// The label takes its measured width plus a 3 px gap, and the track is shifted right
			// and narrowed by that amount.
			labelWidth = renderer.getFont().measureText(text.toString()) + 3;
			renderer.drawText(0x156892, text, x, y + (height - renderer.getFont().getLineHeight()) / 2);
		}

		x += labelWidth;
		width -= labelWidth;

		CachedItem image = ExpiringCache.getInstance().get((byte) 9, width, bodyImage.getHeight(), "/quiimgs/progressbar.9.png");
		renderer.drawImage(image, x, y, width, bodyImage.getHeight(), false);

		// Returning here avoids dividing by zero when capacity is 0 and draws no fill at zero
		// progress. The empty track has already been painted.
		if (capacity == 0 || value == 0)
			return;

		// measure the image actual width
		int barWidth = (int) (width * ((float) value / (float) capacity));

		// draw left cap
		renderer.drawImage(leftCapImage, x, y);

		// draw right
		renderer.drawImage(rightCapImage, x + barWidth - rightCapImage.getWidth(), y);

		x += leftCapImage.getWidth();
		// The body fills the space between the caps. With a 50 px fill and caps 6 px wide, it
		// starts at x + 6 and is 38 px long.
		barWidth = barWidth - leftCapImage.getWidth() - rightCapImage.getWidth();

		renderer.drawImage(bodyImage, x, y, barWidth, bodyImage.getHeight(), 0, 0, bodyImage.getWidth(), bodyImage.getHeight());
	}
}
