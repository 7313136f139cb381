/*
 * Paints the upgrade tab's main cell and, on the first paint, has the owning UpgradePanel create
 * its child widgets at positions taken from the same layout. Top to bottom, the cell holds the
 * player portrait with level and combat power, equipment info to its right, a progress bar, and
 * the slot grid with a money figure beside it. The upgrade buttons sit under the money figure.
 * Each creation step runs only while its owner flag is still false and is preceded by the matching
 * mark call, so later frames only draw.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class EnhancePanelPainter implements ItemPainter {
	final UpgradePanel owner;

	EnhancePanelPainter(UpgradePanel panel) {
		owner = panel;
	}

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h,
			boolean flag, Container container) {
		// Everything is placed from the cell origin. The portrait background starts 75 px right
		// and 25 px down.
		int panelX = 75 + x;
		int panelY = 25 + y;
		renderer.drawImage(owner.playerPanelBg, panelX, panelY);
		Texture attrIcon = ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes",
						GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex(), 888888);
		// The class attribute icon is drawn at half size and centred in the background. For
		// example, a 120x80 icon is drawn 60x40 with 30 px and 20 px margins inside a 120x80
		// background.
		int iconW = attrIcon.getWidth() * 50 / 100;
		int iconH = attrIcon.getHeight() * 50 / 100;
		renderer.drawImageRegion(attrIcon,
				panelX + (owner.playerPanelBg.getWidth() - iconW) / 2,
				panelY + (owner.playerPanelBg.getHeight() - iconH) / 2, iconW, iconH,
				0, 0, attrIcon.getWidth(), attrIcon.getHeight());
		Cursor levelText = ResourceCache.getInstance().loadPage(
				(int) GameManager.getInstance().getPlayerStats().getPlayer().getLevel() + "级 ");
		Font savedFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		// The level text sits 60 px in from the background's right edge, one line height above its
		// bottom.
		renderer.drawText(levelText, 3492054, 0,
				panelX + owner.playerPanelBg.getWidth() - 60,
				panelY + owner.playerPanelBg.getHeight() - renderer.getFont().getLineHeight(),
				Alignment.LEFT);
		Cursor powerText = ResourceCache.getInstance().loadPage("战斗力:"+GameManager.getInstance().getPlayerStats().getCombatPower()+ " ");
		renderer.drawText(powerText, 16774656, 0, FrameRenderer.centerTextX(renderer, powerText, panelX, owner.playerPanelBg.getWidth()), panelY+owner.playerPanelBg.getHeight()+10, Alignment.LEFT);

		renderer.setFont(savedFont);
		// The title column starts 15 px right of the portrait background.
		int titleX = panelX + owner.playerPanelBg.getWidth() + 15;
		if (!owner.upgradeSucceeded) {
			owner.markUpgradeSucceeded();
			// layoutEquipSlots takes positions relative to the cell, so x and y are subtracted.
			// Its two results are kept so that later frames can place the info and the bar without
			// calling it again.
			int[] sizes = owner.layoutEquipSlots(
					titleX - x, panelY - y);
			owner.pendingCount = sizes[0];
			owner.pendingTicks = sizes[1];
		}
		// For example, if layoutEquipSlots returned 40 and 120, the info is drawn 40 px right of
		// titleX and the bar starts 125 px below panelY.
		titleX += owner.pendingCount;
		owner.drawEquipInfo(renderer, titleX,
				panelY);
		int barY = panelY + 5 + owner.pendingTicks;
		owner.drawProgressBar(renderer, panelX,
				barY, w - 150);
		barY += 40;
		// The grid is 200 px narrower than the bar, leaving that strip for the money figure. With
		// w = 900 the bar is 750 wide, the grid 550, and the money background starts 570 px right
		// of panelX.
		int mainW = w - 150;
		if (!owner.upgradeFailed) {
			owner.markUpgradeFailed();
			owner.createSlotGrid(panelX - x, barY - y, mainW -  200);
		}
		int iconX = panelX + (mainW - 200) + 20;
		int iconY = barY + 10;
		renderer.drawImage(owner.moneyBg, iconX, iconY);
		// computeBonus is both the figure shown and the amount compared with the player's gold.
		// The text colour depends only on whether the gold falls short of it.
		int bonus = UpgradeItemList.getInstance().computeBonus();
		Cursor bonusText = ResourceCache.getInstance().loadPage(new StringBuilder().append("").append(bonus).toString());
		renderer.setFont(GameResources.fontSize20);
		if (GameManager.getInstance().getPlayerStats().getGold() < bonus) {
			renderer.drawText(bonusText, 16711680,
					0,
					iconX + 80,
					FrameRenderer.centerTextY(renderer,
							iconY, owner.moneyBg.getHeight()),
					Alignment.LEFT);
		} else {
			renderer.drawText(bonusText, 65280,
					0,
					iconX + 80,
					FrameRenderer.centerTextY(renderer,
							iconY, owner.moneyBg.getHeight()),
					Alignment.LEFT);
		}
		renderer.setFont(savedFont);
		// The buttons are created 20 px below the money background and 50 px right of its left
		// edge. Like the other creation steps, the position is passed relative to the cell.
		int successY = owner.moneyBg.getHeight() + 20 + iconY;
		if (!owner.upgradeCancelled) {
			owner.markUpgradeCancelled();
			owner.createUpgradeButtons(iconX - x
					+ 50, successY - y);
		}
	}
}
