package com.ralbero.arena.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * 排名奖励物品绘制器，负责绘制排名奖励的所有物品
 */
final class RankRewardRenderer implements ItemPainter {
	/**
	 * Dialog whose content and rewards are read on every paint; rewards must hold only
	 * Currency objects or the cast fails.
	 */
	final RewardDialog owner;

	RankRewardRenderer(RewardDialog dialog) {
		owner = dialog;
	}

	/**
	 * Draws the dialog's own background first, then stacks the rewards. The start Y assumes one
	 * line height per reward: 3 rewards, line height 20, height 100 give y + 20. Types 1, 2 and 4 draw
	 * an icon and "x"+amount in white. Type 5 adds the name and takes its colour from the flag.
	 * Other types draw centered text only. Icon rows advance by icon height plus 10, text rows by
	 * the line height. An empty list draws only the background.
	 */
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
		// 先由对话框自带的绘制器绘制
		owner.content.paintItem(renderer, x, y, width, height, selected, container);

		// 计算奖励列表垂直居中后的起始Y坐标
		int offset = y + (height - (owner.rewards.size() * renderer.getFont().getLineHeight())) / 2;

		// 遍历奖励列表并绘制每个奖励项
		for (int i = 0; i < owner.rewards.size(); i++) {
			// 获取当前货币奖励项
			Currency currency = (Currency) owner.rewards.elementAt(i);

			// 根据货币类型进行不同的绘制处理
			if ((currency.getType() == 1)
					|| (currency.getType() == 2)
					|| (currency.getType() == 4)) {
				// 获取货币图标
				Texture icon = currency.getIcon();

				// 构造奖励文本
				String rewardText = new StringBuilder("x").append(currency.getAmount()).toString();

				// 计算图标与文本的起始X坐标（水平居中）
				int iconX = ((width - (icon.getWidth() + renderer.getFont().measureText(rewardText))) / 2) + x;

				// 绘制图标
				renderer.drawImage(icon, iconX, offset);

				// 设置文本颜色为白色
				int fontColor = 0xffffff;

				// 计算文本X坐标（图标右侧间距10像素）
				int textX = iconX + icon.getWidth() + 10;

				// 绘制垂直居中的文本
				renderer.drawText(fontColor, ResourceCache.getInstance().loadPage(rewardText), textX,
						FrameRenderer.centerTextY(renderer, offset, icon.getHeight()));

				// 更新绘制偏移量（图标高度+间距）
				offset += icon.getHeight() + 10;
			} else if (currency.getType() == 5) {
				// 获取图标
				Texture icon = currency.getIcon();

				// 获取名称
				String rockType = currency.getName();

				// 构造奖励文本
				String rewardText = new StringBuilder(String.valueOf(rockType)).append("x").append(currency.getAmount()).toString();

				// 计算图标与文本的起始X坐标（水平居中）
				int iconX = ((width - (icon.getWidth() + renderer.getFont().measureText(rewardText))) / 2) + x;

				// 绘制图标
				renderer.drawImage(icon, iconX, offset);

				// 根据标志获取颜色
				int fontColor = GameDisplayUtils.getStatColor(currency.getFlag());

				// 计算文本X坐标（图标右侧间距10像素）
				int textX = iconX + icon.getWidth() + 10;

				// 绘制垂直居中的文本
				renderer.drawText(fontColor, ResourceCache.getInstance().loadPage(rewardText), textX,
						FrameRenderer.centerTextY(renderer, offset, icon.getHeight()));

				// 更新绘制偏移量（图标高度+间距）
				offset += icon.getHeight() + 10;
			} else {
				// 构造普通奖励文本
				String rewardText = new StringBuilder(String.valueOf(currency.getName())).append("  ").append("x").append(currency.getAmount()).toString();

				// 加载文本页面
				Cursor page = ResourceCache.getInstance().loadPage(rewardText);

				// 绘制文本（白色，水平居中）
				renderer.drawText(16777215, page, FrameRenderer.centerTextX(renderer, page, x, width), offset);

				// 更新绘制偏移量（字体高度）
				offset += renderer.getFont().getLineHeight();
			}
		}
	}
}
