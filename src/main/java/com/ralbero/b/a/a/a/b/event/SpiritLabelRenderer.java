/*
 * Keeps the field's text equal to the prefix plus getHavedGetGameSoulMoney(). It then paints
 * utilTextBgImage stretched over the cell, 15px short of its height, and draws the text on it in
 * the 24-size font.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.TextFieldPainter;

final class SpiritLabelRenderer implements TextFieldPainter {
	private final TextField textField;
	final CampBattlePanel panel;

	SpiritLabelRenderer(CampBattlePanel panel, TextField textField) {
		this.panel = panel;
		this.textField = textField;
	}

	@Override
	public final void paintTextField(Renderer gc, Texture backgroundImage, Cursor cursor, int paddingX, Cursor text, int paddingY, Cursor secondaryText, int secondaryValue, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		// Unlike the score labels, the value is appended without an int cast, so it appears in its
		// own string form.
		if(!text.toString().equals(SpiritLabelRenderer.TEXT_SOULS + panel.battleData.getHavedGetGameSoulMoney())) {
			textField.setTextSilently(SpiritLabelRenderer.TEXT_SOULS + panel.battleData.getHavedGetGameSoulMoney());
		}

		// The band is 15px shorter than the cell, but the text is centred on the full height, so
		// it sits about 7px below the band's centre.
		gc.drawTexture(panel.utilTextBgImage, x, y, width, height - 15, 0, 0, panel.utilTextBgImage.getWidth(), panel.utilTextBgImage.getHeight());
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		// Centred horizontally by measured width, and vertically by line height only.
		gc.drawString(0xffffff, text, x + (width - gc.getFont().measureText(text.toString())) / 2, y + (height - gc.getFont().getLineHeight()) / 2);
		gc.setFont(oldFont);
	}

	private static final String TEXT_SOULS = "灵元";

}
