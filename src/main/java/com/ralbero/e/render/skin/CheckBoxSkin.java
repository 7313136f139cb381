/*
 * Draws a check box as a background image, a tick image centred on it when checked, and the label
 * to its right. When the last flag is false, both images are drawn grey and drawString gets a
 * different numeric argument.
 */
package com.ralbero.e.render.skin;

import com.ralbero.e.render.CheckBoxPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class CheckBoxSkin implements CheckBoxPainter {

	/**
	 * Background width and height, read once in the constructor and used for every offset.
	 */
	private int[] size = new int[2];

	private Texture background;

	private  Texture selectIcon;

	static CheckBoxSkin instance;

	private CheckBoxSkin() {
		background = DefaultPlatform.getDefault().createImage(
				"/quiimgs/checkbox_bg.png");
		selectIcon = DefaultPlatform.getDefault().createImage(
				"/quiimgs/checkbox_select.png");
		size[0] = background.getWidth();
		size[1] = background.getHeight();
	}

	public static CheckBoxSkin getInstance() {
		if (instance == null) {
			instance = new CheckBoxSkin();
		}
		return instance;
	}

	@Override
	public final void paintCheckBox(Renderer g,  Cursor lblText,int cbx, int cby,int cbw,
			int cbh, boolean checked, boolean enabled) {
		if (enabled) {
			// Centres the image vertically: with cbh 40 and an image 30 high, it starts 5 below
			// cby.
			g.drawImage(background, cbx, cby + (cbh - size[1]) / 2);
		} else {
			// Every check box shares this texture, so grey is switched off right after drawing.
			background.setGray(true);
			g.drawImage(background, cbx, cby + (cbh - size[1]) / 2);
			background.setGray(false);
		}
		if (checked) {
			if (enabled) {
				g.drawImage(selectIcon, cbx
						+ (size[0] - selectIcon.getWidth()) / 2, cby
						+ (cbh - size[1]) / 2
						+ (size[1] - selectIcon.getHeight()) / 2);
			} else {
				selectIcon.setGray(true);
				g.drawImage(selectIcon, cbx
						+ (size[0] - selectIcon.getWidth()) / 2, cby
						+ (cbh - size[1]) / 2
						+ (size[1] - selectIcon.getHeight()) / 2);
				selectIcon.setGray(false);
			}
		}
		g.save();
		// The clip starts 4 pixels past the image and is 1 pixel wider than the text on each side;
		// save/restore keep it local.
		g.clipRect(cbx + size[0] + 4, cby - 1, g
				.getFont().measureText(lblText.toString()) + 2, cbh + 2);
		if (enabled) {
			g.drawString(0xf7f4ef, lblText, cbx + size[0] + 5, FrameRenderer.centerTextY(
					g, cby, cbh));
		} else {
			g.drawString(0x696969, lblText, cbx + size[0] + 5, FrameRenderer.centerTextY(
					g, cby, cbh));
		}

		g.restore();
	}
}
