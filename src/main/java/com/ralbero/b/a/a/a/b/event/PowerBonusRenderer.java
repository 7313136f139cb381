/*
 * Paints the power-bonus field as a stretched utilTextBgImage band with the text centred on it,
 * and the fightBgImage icon on the left at the cell bottom. After drawing, it syncs the field with
 * the prefix plus the stimulate promote odds as a whole percentage.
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

final class PowerBonusRenderer implements TextFieldPainter {
	private final TextField textField;
	final CampBattlePanel panel;

	PowerBonusRenderer(CampBattlePanel panel, TextField textField) {
		this.panel = panel;
		this.textField = textField;
	}

	@Override
	public final void paintTextField(Renderer gc, Texture backgroundImage, Cursor cursor, int paddingX, Cursor text, int paddingY, Cursor secondaryText, int secondaryValue, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		// The band starts (icon width - 3) to the right and is narrowed by (icon width + 2).
		// Example: icon 40, cell 300 wide gives a band at x+37 that is 258 wide.
		x += (panel.fightBgImage.getWidth() - 3);
		y += 5;
		width -= (panel.fightBgImage.getWidth() + 2);
		gc.drawTexture(panel.utilTextBgImage, x, y, width, height - 15, 0, 0, panel.utilTextBgImage.getWidth(), panel.utilTextBgImage.getHeight());
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		gc.drawString(0xffffff, text, x + (width - gc.getFont().measureText(text.toString())) / 2, y + (height - gc.getFont().getLineHeight()) / 2 + 2);
		gc.setFont(oldFont);
		gc.save();
		// The icon x works back to the cell's original x, and its bottom sits on y + height. The
		// clip adds 5px to the right and below.
		gc.setClip(x - panel.fightBgImage.getWidth() + 3, y + height - panel.fightBgImage.getHeight(), panel.fightBgImage.getWidth() + 5, panel.fightBgImage.getHeight() + 5);
		gc.drawTexture(panel.fightBgImage,x - panel.fightBgImage.getWidth() + 3, y + height - panel.fightBgImage.getHeight());
		gc.restore();
		// * 10000 / 100 equals * 100, so odds of 0.125 give 12.5, which truncates to 12 and shows
		// as prefix + 12%.
		if(!text.toString().equals(PowerBonusRenderer.TEXT_POWER_BONUS + (int)(panel.battleData.getStimulatePromoteOdds() * 10000.0D / 100.0D) + "%")) {
			textField.setTextSilently(PowerBonusRenderer.TEXT_POWER_BONUS + (int)(panel.battleData.getStimulatePromoteOdds() * 10000.0D / 100.0D) + "%");
		}

	}

	private static final String TEXT_POWER_BONUS = "战力加成";

}
