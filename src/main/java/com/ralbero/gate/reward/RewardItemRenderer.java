/*
 * Paints one row of the reward list at a fixed 145px height. The row shows a state icon, with a
 * looping highlight when the reward is ready, and a title strip and wrapped description to the
 * right of the icon. Along the bottom it draws the reward line of amounts and items, and at the
 * bottom-right either a received stamp or a prompt to claim. Icons, the title background and the
 * shared animation all live on the owning RewardListPanel. The caller's font is restored before
 * returning.
 */
package com.ralbero.gate.reward;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.ui.GameResources;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ComboItemPainter;

final class RewardItemRenderer implements ComboItemPainter {
	final RewardListPanel panel;

	RewardItemRenderer(RewardListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final int getHeight() {
		// Every row is 145px tall; the background, the reward line and the bottom-right stamp are
		// all placed from this same constant.
		return 145;
	}

	@Override
	public final void paintComboItem(Renderer renderer, Object object,
			int itemX, int itemY, int itemWidth, boolean isSelected,
			int itemId, boolean isHighlighted) {
		byte key = 81;
		// The cached background is built for the current row width and the fixed 145 height, then
		// drawn over the whole row.
		renderer.drawDrawableAt(ExpiringCache.getInstance().getOrCreate(key, itemWidth, 145,
				"/images/fw/quiext/v2ext/panel_bg_0108.9.png"), itemX, itemY,
				itemWidth, 145, false);

		RewardRecord listItem = (RewardRecord) object;
		// Kept so the font can be restored at the end; the row switches between the size-30 and
		// size-26 fonts.
		Font oldFont = renderer.getFont();

		renderer.setFont(GameResources.fontSize30);

		// Centre of the state icon: 70px from the row's left edge and 80px from its top.
		int cx = itemX + 70;
		int cy = itemY + 80;

		// state icon; any state other than 1, 6 and 7 uses the second icon
		if (listItem.getState() == 1) {
			renderer.drawImage(panel.icons[0], cx - panel.icons[0].getWidth() / 2, cy
					- panel.icons[0].getHeight() / 2);
		} else if (listItem.getState() == 2) {
			renderer.drawImage(panel.icons[1], cx - panel.icons[1].getWidth() / 2, cy
					- panel.icons[1].getHeight() / 2);
		} else if (listItem.getState() == 6) {
			renderer.drawImage(panel.icons[2], cx - panel.icons[2].getWidth() / 2, cy
					- panel.icons[2].getHeight() / 2);
		} else if (listItem.getState() == 7) {
			renderer.drawImage(panel.icons[3], cx - panel.icons[3].getWidth() / 2, cy
					- panel.icons[3].getHeight() / 2);
		} else {
			renderer.drawImage(panel.icons[1], cx - panel.icons[1].getWidth() / 2, cy
					- panel.icons[1].getHeight() / 2);
		}

		if (listItem.isReady()) {
			// The animation is created on the first ready row and then shared by all rows through
			// the panel.
			if (panel.view == null) {
				LoopAnimation view = new LoopAnimation("/ani/ui/1006.ani");
				panel.view = view;
			}

			panel.view.draw(cx, cy);
		}

		// The title column starts 10px right of the icon. The width of icons[1] is used whatever
		// the state. For example, with a 100x100 icon the column starts at itemX + 70 + 50 + 10 =
		// itemX + 130, and its top is at itemY + 80 - 50 - 10 = itemY + 20.
		int titleX = cx + panel.icons[1].getWidth() / 2 + 10;
		int titleY = cy - panel.icons[1].getHeight() / 2 - 10;
		renderer.drawImage(panel.titleBg, titleX, titleY);

		// Indents the title text 20px into its background strip; the description below keeps the
		// same x.
		titleX += 20;
		Cursor title = ResourceCache.getInstance().loadPage(listItem.getTitle());
		renderer.drawAlignedText(title, 14151423, 0, titleX, FrameRenderer
				.centerTextY(renderer, titleY, panel.titleBg.getHeight()),
				Alignment.LEFT);
		renderer.setFont(GameResources.fontSize26);
		titleY += panel.titleBg.getHeight() + 10;

		Cursor description = ResourceCache.getInstance().loadPage(
				listItem.getDescription());
		// The wrap width leaves a 20px right margin. For example, with itemWidth 900 and titleX
		// 150px into the row, lines wrap at 900 - 20 - 150 = 730px.
		renderer.drawWrappedText(0, description, titleX, titleY, itemWidth - 20 - (titleX - itemX),
				Alignment.LEFT);

		// The reward line sits 40px above the row's bottom edge, whatever the length of the
		// description.
		titleY = itemY + 145 - 40;
		title = ResourceCache.getInstance().loadPage("奖励:");
		renderer.drawText(5826047, title, titleX, titleY);
		// Moves x past the label plus a 10px gap.
		titleX += renderer.getFont().stringWidth(title.toString()) + 10;
		// Icons and amounts start 10px above the label's y.
		titleY -= 10;

		// Each positive amount is drawn as icon plus number, and x advances by the width returned
		// in ret[0] plus 10px. Zero or negative amounts take no space.
		if (listItem.getBonuses().getExp() > 0) {
			int ret[] = RewardListPanel.drawAmount(renderer, panel.expIcon,
					listItem.getBonuses().getExp(), titleX, titleY);
			titleX += ret[0] + 10;
		}

		if (listItem.getBonuses().getGameMoney() > 0) {
			int ret[] = RewardListPanel.drawAmount(renderer,
					panel.gameMoneyIcon, listItem.getBonuses().getGameMoney(),
					titleX, titleY);
			titleX += ret[0] + 10;
		}

		if (listItem.getBonuses().getRealMoney() > 0) {
			int ret[] = RewardListPanel.drawAmount(renderer,
					panel.realMoneyIcon, listItem.getBonuses().getRealMoney(),
					titleX, titleY);
			titleX += ret[0] + 10;
		}

		if (listItem.getBonuses().getStamina() > 0) {
			int ret[] = RewardListPanel.drawAmount(renderer,
					panel.staminaIcon, listItem.getBonuses().getStamina(),
					titleX, titleY);
			titleX += ret[0] + 10;
		}

		if (listItem.getBonuses().getHonor() > 0) {
			int ret[] = RewardListPanel.drawAmount(renderer,
					panel.honorIcon, listItem.getBonuses().getHonor(),
					titleX, titleY);
			titleX += ret[0] + 10;
		}

		// Item entries follow the amounts on the same line, in the bundle's order, with no
		// wrapping.
		for (itemId = 0; itemId < listItem.getBonuses().getItems().size(); ++itemId) {
			RewardEntry entry = (RewardEntry) listItem.getBonuses().getItems()
					.elementAt(itemId);
			ItemCard item = entry.getItem();
			int count = entry.getCount();
			// item icons are drawn at half size, followed by "X<count>"
			int iconWidth = item.getIconWidth() * 50 / 100;
			int iconHeight = item.getIconHeight() * 50 / 100;
			item.drawIcon(renderer, titleX, titleY, false, 50);
			Cursor countText = ResourceCache.getInstance().loadPage("X" + count);
			renderer.drawText(5826047, countText, titleX + iconWidth + 10,
					FrameRenderer.centerTextY(renderer, titleY, iconHeight));
			// Same {width, height} shape that drawAmount returns; only the width is used.
			int ret[] = new int[] {
					renderer.getFont().stringWidth(countText.toString()) + (iconWidth + 10),
					iconHeight };
			titleX += ret[0] + 10;
		}

		// Only ready rows get a bottom-right marker: the received stamp once claimed, otherwise
		// the claim prompt.
		if (listItem.isReady()) {
			if (listItem.isClaimed()) {
				// The stamp is inset 20px from the row's right and bottom edges.
				renderer.drawImage(panel.receivedIcon, itemX + itemWidth
						- panel.receivedIcon.getWidth() - 20, itemY + 145
						- panel.receivedIcon.getHeight() - 20);
			} else {
				title = ResourceCache.getInstance().loadPage("点击领取");
				// The prompt is right-aligned 20px from the edge, and its y is one line height
				// above the row bottom.
				renderer.drawText(16777215, title, itemX + itemWidth
						- renderer.getFont().stringWidth(title.toString()) - 20, itemY + 145
						- renderer.getFont().getLineHeight());
			}
		}

		renderer.setFont(oldFont);
	}

	@Override
	public final int getWidth() {
		return 20;
	}
}
