/*
 * Draws AwardDialog's text field from the owner's item at paint time. It shows a centered title
 * from the field text, then one line each for count, level and target when they are nonzero. When
 * the item has a card, it also draws the detail text and score beside the card button.
 */
package com.ralbero.liveness;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class TextRenderer
	implements TextFieldPainter
{
	final AwardDialog owner;

	TextRenderer(AwardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void paintTextField(Renderer r, Texture icon, com.ralbero.platform.Cursor t, int iconW, com.ralbero.platform.Cursor detail, int detailH, com.ralbero.platform.Cursor details, int spacing, int x, int y, int w, int h, Alignment align, boolean highlight) {
		y += 15;
		r.setFont(GameResources.fontSize30);

		// Centers the title by its measured width, then draws it left-aligned from that x.
		int titleX = x + (w - r.getFont().stringWidth(t.toString())) / 2;
		r.drawText(t, 16776960, 0, titleX, y, Alignment.LEFT);

		// Text lines start 10 pixels below the title line.
		int textY = y + r.getFont().getLineHeight() + 10;
		int textX = x + 5;
		r.setFont(GameResources.fontSize24);
		int lineY = textY;
		// Zero values are skipped and the later lines move up, so a count of 0 leaves no gap.
		if (this.owner.item.getCount() != 0) {
			r.drawTextBox(16777215, this.owner.item.getCountText(), textX, lineY, w, Alignment.LEFT);
			lineY += r.getFont().getLineHeight() + 5;
		}
		if (this.owner.item.getLevel() != 0) {
			r.drawTextBox(16777215, this.owner.item.getLevelText(), textX, lineY, w, Alignment.LEFT);
			lineY += r.getFont().getLineHeight() + 5;
		}
		if (this.owner.item.getTarget() != 0) {
			r.drawTextBox(16777215, this.owner.item.getTargetText(), textX, lineY, w, Alignment.LEFT);
			lineY += r.getFont().getLineHeight() + 5;
		}

		// the card column starts level with the first text line
		if (this.owner.item.getCard() != null) {
			textX = x + 160;
			r.drawTextBox(16777215, detail, textX, textY, w, Alignment.LEFT);
			// Skips 79 pixels past the detail text, matching the reward button's 79-pixel width.
			textX += r.getFont().stringWidth(detail.toString()) + 79;
			// Lowers the score by 79 minus the line height plus 10; with a 29-pixel line height it
			// sits 60 pixels below textY.
			int bonusY = textY + (79 - r.getFont().getLineHeight() + 10);
			r.drawTextBox(16777215, this.owner.item.getScoreText(), textX, bonusY, w, Alignment.LEFT);
		}
	}
}
