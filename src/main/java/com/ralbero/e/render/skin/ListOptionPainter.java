/*
 * Paints one option cell of a table list: a 9-patch background chosen by focus, then the option's
 * content. Text options that contain a colour tag start at the cell's top-left corner. Other text
 * is centred and coloured by focus. Texture options are centred when they fit, and otherwise
 * scaled down inside a 2 px inset while keeping their aspect ratio. Options of any other type get
 * only the background.
 */
package com.ralbero.e.render.skin;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ColumnCellPainter;

public final class ListOptionPainter implements ColumnCellPainter {
	static ListOptionPainter instance;

	public static ListOptionPainter getInstance() {
		if (instance == null)
			instance = new ListOptionPainter();

		return instance;
	}

	private ListOptionPainter() {

	}

	@Override
	public final void paintCell(Renderer renderer, Object option, int x, int y, int width, int height, boolean focus, int position) {
		// draw bg.
		if (focus) {
			CachedItem optionBg = ExpiringCache.getInstance().get((byte) 11, width, height, "/quiimgs/v2tablelist_optionbg2.9.png");
			renderer.drawImage(optionBg, x, y, width, height, false);
		} else {
			CachedItem optionBg = ExpiringCache.getInstance().get((byte) 46, width, height, "/quiimgs/v2tablelist_optionbg1.9.png");
			renderer.drawImage(optionBg, x, y, width, height, false);
		}

		if (option instanceof Cursor) {
			Cursor text = (Cursor) option;

			// color-tagged text is drawn from the top left corner.
			if (text.indexOf("<c=0x") >= 0) {
				if (renderer.getFont().measureText(text.toString()) <= width) {
					renderer.drawText(0xFFFFFF, text, x, y, Alignment.LEFT);
				} else {
					renderer.drawText(0xFFFFFF, text, x, y, Alignment.LEFT);
				}
			} else {
				// Plain text is centred horizontally by its measured width and vertically by the
				// font's line height. Focused and unfocused cells use different text colours.
				int rWidth = renderer.getFont().measureText(text.toString());
				// center the text.
				if (focus) {
					renderer.drawText(0xFFFFFF, text, (width - rWidth) / 2 + x, (height - renderer.getFont().getLineHeight()) / 2 + y);
				} else {
					renderer.drawText(0xFFCC66, text, (width - rWidth) / 2 + x, (height - renderer.getFont().getLineHeight()) / 2 + y);
				}
			}
		} else if (option instanceof Texture) {
			Texture icon = (Texture) option;

			// An icon fits only when both its dimensions fit. If either one is too big, the icon
			// goes through the scaling path.
			if (icon.getWidth() <= width && icon.getHeight() <= height) {
				// center the image.
				renderer.drawImage(icon, (width - icon.getWidth()) / 2 + x, (height - icon.getHeight()) / 2 + y);
			} else {
				// scale the image down to fit inside a 2px inset.
				x = x + 2;
				y = y + 2;
				width = width - 4;
				height = height - 4;

				// The scale factors are integer percentages, and the smaller one is used so both
				// dimensions fit. For example, a 200x100 icon in a 100x80 cell: the inset is
				// 96x76, so ratioX is 48 and ratioY is 76. The icon is drawn 96x48, moved down (76
				// - 48) / 2 = 14 px.
				int ratioX = width * 100 / icon.getWidth();
				int ratioY = height * 100 / icon.getHeight();

				if (ratioX <= ratioY) {
					int w = icon.getWidth() * ratioX / 100;
					int h = icon.getHeight() * ratioX / 100;

					// Draws the whole source image into the smaller w-by-h rectangle, centred in
					// the inset area.
					renderer.drawImage(icon, (width - w) / 2 + x, y + (height - h) / 2, w, h, 0, 0, icon.getWidth(), icon.getHeight());
				} else {
					int w = icon.getWidth() * ratioY / 100;
					int h = icon.getHeight() * ratioY / 100;

					renderer.drawImage(icon, (width - w) / 2 + x, y + (height - h) / 2, w, h, 0, 0, icon.getWidth(), icon.getHeight());

				}
			}
		}
	}
}
