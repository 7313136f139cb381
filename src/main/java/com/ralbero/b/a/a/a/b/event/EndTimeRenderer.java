/*
 * Paints the camp battle end-time label. Each paint first calls CampBattlePanel.tickSurplusTime,
 * but only while getActivitySurplusTime() is nonzero. It then syncs the field with the prefix plus
 * battleData's time string and draws the text centred in the 24-size font.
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

final class EndTimeRenderer implements TextFieldPainter {
	private final TextField textField;
	final CampBattlePanel panel;

	EndTimeRenderer(CampBattlePanel panel, TextField textField) {
		this.panel = panel;
		this.textField = textField;
	}

	@Override
	public final void paintTextField(Renderer gc, Texture backgroundImage, Cursor cursor, int paddingX, Cursor text, int paddingY, Cursor secondaryText, int secondaryValue, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		// The baseline moves 8px down, the same offset KillPointsRenderer and PointsLabelRenderer
		// add at draw time.
		y += 8;
		if(panel.battleData.getActivitySurplusTime() != 0) {
			CampBattlePanel.tickSurplusTime(panel);
		}

		if(!text.toString().equals(EndTimeRenderer.TEXT_END_TIME + panel.battleData.getTimeString())) {
			textField.setTextSilently(EndTimeRenderer.TEXT_END_TIME + panel.battleData.getTimeString());
		}

		// The font is saved and put back so the next painter on the same Renderer gets the
		// caller's font.
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		// Centring example: a cell 200 wide with text measuring 120 draws at x + 40.
		gc.drawString(text, 0xffffff, 0xff0000, x + (width - gc.getFont().measureText(text.toString())) / 2, y, Alignment.LEFT);
		gc.setFont(oldFont);
	}

	private static final String TEXT_END_TIME = "结束时间：";
}
