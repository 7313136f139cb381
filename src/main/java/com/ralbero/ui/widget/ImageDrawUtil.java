/*
 * Draws digit strings from a horizontal strip texture in which digit n occupies the slice starting
 * at n*width, and also draws sequences of separate digit sprites. Each method advances the pen by
 * the width it used.
 */
package com.ralbero.ui.widget;

import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class ImageDrawUtil {

	public static int drawDigits(Renderer g, String digit, int x, int y, Texture icon, int width) {
		for (int i = 0; i < digit.length(); i++) {
			// Subtracting 48, the char code of '0', maps '0'..'9' to slices 0..9; any other
			// character indexes outside that range.
			int idx = digit.charAt(i) - 48;
			g.drawRegion(icon, x, y, width, icon.getHeight(), idx * width, 0, width, icon.getHeight());
			x += width;
		}
		return digit.length() * width;
	}

	public static int drawDigitsScaled(Renderer g, String digit, int x, int y, Texture icon, int width, int scale) {
		// Scale is a percentage: with width 20 and scale 150, each glyph is drawn 30 wide and the
		// pen advances 25, so neighbours overlap by 5 pixels.
		int w = width * scale / 100;
		int h = icon.getHeight() * scale / 100;
		for (int i = 0; i < digit.length(); i++) {
			int idx = digit.charAt(i) - 48;
			g.drawRegion(icon, x, y, w, h, idx * width, 0, width, icon.getHeight());
			x += w - 5;
		}
		return digit.length() * (w - 5);
	}

	public static void drawSequence(Renderer g, int[] array, Texture[] digit, int x, int y, float scale) {
		for (int i = 0; i < array.length; i++) {
			int idx = array[i];
			g.drawSpriteScaled(digit[idx], x, y, scale);
			// Each sprite advances the pen by its scaled width minus 10, so neighbouring sprites
			// overlap.
			x += (int) (digit[idx].getWidth() * scale) - 10;
		}
	}
}
