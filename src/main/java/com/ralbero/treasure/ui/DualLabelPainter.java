/*
 * Paints a read-only text field as two right-aligned lines in the 20-point game font. The text2
 * string goes on top and the text string below it. Each line is drawn in a rectangle 26 pixels
 * narrower than the field and 50 pixels tall, so long text is kept away from the right edge.
 * TreasurePanel.onInit uses it for the first help field.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class DualLabelPainter implements TextFieldPainter {

	DualLabelPainter(TreasurePanel treasurePanel) {

	}

	@Override
	public final void paintTextField(Renderer gfx, Texture img, Cursor text, int textParam,
			Cursor text2, int text2Param, Cursor text3, int text3Param,
			int x, int y, int width, int height, Alignment phase, boolean isEnabled) {
		gfx.setFont(GameResources.fontSize20);
		int topHeight = 10;
		int lineHeight = y + topHeight;
		gfx.drawTextInRect(15395562, text2, Rect.obtainAt(x,
				lineHeight, width - 26, 50), Alignment.RIGHT);
		// The second line starts 10 pixels plus two font line heights below the first. For
		// example, with y = 0 and a line height of 20, the lines start at 10 and 60.
		lineHeight = lineHeight + 10 + gfx.getFont().getLineHeight()
				* 2;
		gfx.drawTextInRect(15395562, text, Rect.obtainAt(x,
				lineHeight, width - 26, 50), Alignment.RIGHT);
	}
}
