/*
 * Keeps the camp battle gold label in step with battleData and paints it over the panel's text
 * background in a 22 font, putting the previous font back afterwards.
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

/**
 * Paints the gold label as ReputationRenderer paints the reputation label, refreshing its text from
 * battleData.
 */
final class GoldRenderer implements TextFieldPainter {
	final CampBattlePanel owner;
	private final TextField label;

	GoldRenderer(CampBattlePanel owner, TextField label) {
		this.owner = owner;
		this.label = label;
	}

	@Override
	public final void paintTextField(Renderer renderer, Texture image, Cursor title, int titleColor, Cursor text,
			int textColor, Cursor hint, int hintColor, int x, int y, int width, int height, Alignment alignment,
			boolean focused) {
		// Rewrites the label only when its text differs from the current count, e.g. "金币40"
		// against a count of 45 becomes "金币45".
		if (!text.toString().equals("金币" + this.owner.battleData.getHavedGetGameMoney())) {
			this.label.setTextSilently("金币" + this.owner.battleData.getHavedGetGameMoney());
		}

		// The whole background image is scaled into the field's width and into its height less 15.
		renderer.drawImage(this.owner.utilTextBgImage, x, y, width, height - 15, 0, 0,
				this.owner.utilTextBgImage.getWidth(), this.owner.utilTextBgImage.getHeight());
		Font previousFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		// Centred both ways: a 200-wide field with text 120 wide starts the text 40 past x.
		renderer.drawText(16777215, text,
				(width - renderer.getFont().measureText(text.toString())) / 2 + x,
				(height - renderer.getFont().getLineHeight()) / 2 + y);
		renderer.setFont(previousFont);
	}
}
