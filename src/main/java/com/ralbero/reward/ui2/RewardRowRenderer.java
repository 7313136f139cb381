/*
 * Draws one activity-reward row in the 30-size font: the entry's description, content, title and
 * hint texts, each centred in a fixed column. It then stretches owner.backgroundImage across the
 * row's bottom edge and finally restores the caller's font.
 */
package com.ralbero.reward.ui2;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class RewardRowRenderer implements ItemPainter {
	
	final ActivityRewardPanel owner;
	private final ResourceGroup entry;

	RewardRowRenderer(ActivityRewardPanel owner, ResourceGroup entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public void paintItem(Renderer g, int x, int y, int width,
			int height, boolean selected, Container container) {
		Font font = g.getFont();
		g.setFont(GameResources.fontSize30);
		int lineHeight = g.getFont().getLineHeight();
		// Vertical centring uses the line height. For example, height 100 and line height 30 give 35.
		int textY = (height - lineHeight) / 2;
		// The columns (start/width) are 74/65, 219/127, 430/127 and 640/127. Text starts at start
		// + (width - textWidth) / 2, so content measuring 77 in the second column begins at 219 +
		// 25 = 244, while wider text starts left of its column.
		int activityX = 74 + (65 - g
				.getFont().measureText(entry.getDescriptionText().toString()))
				/ 2;
		g.drawText(entry.getDescriptionText(), 0xFFFFFF, 0, x
				+ activityX, y + textY, Alignment.LEFT);
		int timeX = 219 + (127 - g
				.getFont().measureText(entry.getContentText().toString())) / 2;
		g.drawText(entry.getContentText(), 0xFFFFFF, 0, x + timeX, y
				+ textY, Alignment.LEFT);
		int rankingX = 430 + (127 - g
				.getFont().measureText(entry.getTitleText().toString())) / 2;
		g.drawText(entry.getTitleText(), 0xFFFFFF, 0, x + rankingX, y
				+ textY, Alignment.LEFT);
		int descX = 640 + (127 - g
				.getFont().measureText(entry.getHintText().toString()))
				/ 2;
		g.drawText(entry.getHintText(), 0xFFFFFF, 0, x + descX, y
				+ textY, Alignment.LEFT);
		// The source is the whole image, and the destination keeps its height, stretches to the
		// row width and sits flush with the row's bottom.
		g.drawImage(owner.backgroundImage, x, y + height
				- owner.backgroundImage.getHeight(), width,
				owner.backgroundImage.getHeight(), 0, 0, owner.backgroundImage
						.getWidth(), owner.backgroundImage.getHeight());
		g.setFont(font);
	}

}
