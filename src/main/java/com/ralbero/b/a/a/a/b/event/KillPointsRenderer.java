/*
 * Keeps the text field equal to the prefix plus the battle data's skyshatter score cast to int,
 * then paints it centred in the 22-size font with 0x064754 as the second colour. It matches
 * PointsLabelRenderer except for the score source and that colour.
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

final class KillPointsRenderer implements TextFieldPainter {
	private final TextField textField;
	final CampBattlePanel panel;

	KillPointsRenderer(CampBattlePanel panel, TextField textField) {
		this.panel = panel;
		this.textField = textField;
	}

	@Override
	public final void paintTextField(Renderer gc, Texture backgroundImage, Cursor cursor, int paddingX, Cursor text, int paddingY, Cursor secondaryText, int secondaryValue, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		// The (int) cast truncates any fraction, so 12.9 shows as 12. The field is rewritten only
		// when this string differs.
		if (!text.toString().equals(KillPointsRenderer.TEXT_POINTS + (int)panel.battleData.getSkyshatterScore())) {
			textField.setTextSilently(KillPointsRenderer.TEXT_POINTS + (int)panel.battleData.getSkyshatterScore());
		}

		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize22);
		// Drawn 8px below y and centred using the width measured in the 22-size font set just
		// above.
		gc.drawString(text, 0xffffff, 0x064754, x + (width - gc.getFont().measureText(text.toString())) / 2, y + 8, Alignment.LEFT);
		gc.setFont(oldFont);
	}

	private static final String TEXT_POINTS = "积分 ";

}
