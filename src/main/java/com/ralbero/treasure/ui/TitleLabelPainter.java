/*
 * Draws a text field's text2 string in red-free colour 16711680 at the 30-point game font, centred
 * both ways in the field. TreasurePanel.buildPage uses it to show the description when there are
 * no recipes.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class TitleLabelPainter implements TextFieldPainter {

	TitleLabelPainter(TreasurePanel treasurePanel) {

	}

	@Override
	public final void paintTextField(Renderer gfx, Texture img, Cursor text, int textParam,
			Cursor text2, int text2Param, Cursor text3, int text3Param,
			int x, int y, int width, int height, Alignment phase, boolean isEnabled) {
		gfx.setFont(GameResources.fontSize30);
		// Centres by halving the unused space. For example, a 300-pixel field holding 100-pixel
		// text gives a left offset of 100.
		int left = (width - gfx.getFont().measureText(text2.getText())) / 2;
		int top = (height - gfx.getFont().getLineHeight()) / 2;
		gfx.drawText(text2, 16711680, 0, x
				+ left, y + top, Alignment.LEFT);
	}
}
