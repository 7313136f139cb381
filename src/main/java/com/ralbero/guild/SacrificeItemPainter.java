/*
 * Draws one sacrifice card: the icon background, then the item's icon, then a column of text lines
 * to its right, each moving y down by the current font's line height. Every line after the name is
 * drawn only when its value is nonzero, so skipped lines let the later ones move up. The gold,
 * real money and VIP lines compare against the player's figures from GameManager.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SacrificeItemPainter implements ItemPainter {
	final GuildPanel owner;
	private final SacrificeInfo item;

	SacrificeItemPainter(GuildPanel owner, SacrificeInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void paintItem(Renderer g, int x, int y, int width, int height, boolean focused, Container c) {
		g.drawImage(owner.iconBgImage, x, y);

		// Content is inset 25 px from the card's left edge and 20 px from its top.
		x += 25;

		y += 20;

		// The icon is drawn 10 px below the name line's top.
		g.drawImage(item.getIcon(), x, y + 10);

		// The text column starts 25 px after the icon: with an 80 px icon this is card x + 25 + 80
		// + 25 = card x + 130.
		x = x + (item.getIcon().getWidth() + 25);
		g.setFont(GameResources.fontSize26);
		g.drawText(item.getNameText(), 0XFFFF00, 0, x, y, Alignment.LEFT);

		// The step uses fontSize26's line height, because the font is switched to fontSize20 only
		// after this.
		y += g.getFont().getLineHeight();

		g.setFont(GameResources.fontSize20);

		if (item.getCost() != 0) {
			g.drawText(0X00FFFF, item.getCostText(), x, y);
			y += g.getFont().getLineHeight();
		}

		if (item.getCount() != 0) {
			g.drawText(0X00FFFF, item.getCountText(), x, y);
			y += g.getFont().getLineHeight();
		}

		if (item.getRewardA() != 0) {
			g.drawText(0X00FFFF, item.getRewardAText(), x, y);
			y += g.getFont().getLineHeight();
		}

		if (item.getGoldCost() != 0) {
			// Red marks a value above the player's gold; otherwise the line is drawn in
			// cyan.
			if (item.getGoldCost() > GameManager.getInstance().getPlayerStats().getGold())
				g.drawText(0XFF0000, item.getGoldCostText(), x, y);
			else
				g.drawText(0X00FFFF, item.getGoldCostText(), x, y);
			y += g.getFont().getLineHeight();
		}

		if (item.getRealMoneyCost() != 0) {
			// Same rule as above, against the player's real money.
			if (item.getRealMoneyCost() > GameManager.getInstance().getPlayerStats().getRealMoney())
				g.drawText(0XFF0000, item.getRealMoneyCostText(), x, y);
			else
				g.drawText(0X00FFFF, item.getRealMoneyCostText(), x, y);
			y += g.getFont().getLineHeight();
		}

		if (item.getRequiredVipLevel() != 0) {
			// Red when the required VIP level is above the player's.
			if (item.getRequiredVipLevel() > GameManager.getInstance().getPlayerStats().getVipLevel())
				g.drawText(0XFF0000, item.getVipLevelText(), x, y);
			else
				g.drawText(0X00FFFF, item.getVipLevelText(), x, y);
			y += g.getFont().getLineHeight();
		}
	}
}
