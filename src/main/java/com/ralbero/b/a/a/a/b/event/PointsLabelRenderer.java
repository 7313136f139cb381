/*
 * Keeps the text field equal to the prefix plus the battle data's submerge score cast to int, then
 * paints it centred in the 22-size font with 0xb32255 as the second colour. It mirrors
 * KillPointsRenderer, which shows the skyshatter score.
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

final class PointsLabelRenderer implements TextFieldPainter {
	private final TextField textField;
	final CampBattlePanel panel;

	PointsLabelRenderer(CampBattlePanel panel, TextField textField) {
		this.panel = panel;
		this.textField = textField;
	}

	@Override
	public final void paintTextField(Renderer gc, Texture backgroundImage, Cursor cursor, int paddingX, Cursor text, int paddingY, Cursor secondaryText, int secondaryValue, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		// The check lets setTextSilently run only when the truncated score changes, for example
		// from 40 to 41.
		if(!text.toString().equals(PointsLabelRenderer.TEXT_POINTS + (int)panel.battleData.getSubmergeScore())) {
			textField.setTextSilently(PointsLabelRenderer.TEXT_POINTS + (int)panel.battleData.getSubmergeScore());
		}

		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize22);
		gc.drawString(text, 0xffffff, 0xb32255, x + (width - gc.getFont().measureText(text.toString())) / 2, y + 8, Alignment.LEFT);
		gc.setFont(oldFont);
	}

	private static final String TEXT_POINTS = "积分 ";

}
