/*
 * Paints the coin box panel as a state machine kept in the panel's state2 field, advancing one
 * step per frame. State 0 draws only the lid through drawSpriteRotated, with offsetY as the final
 * argument. It swings offsetY up and down by bounceSpeed while bounceCount shrinks toward 0. State
 * 1 draws the open box, the words image and the reward digits, adds the return button, then moves
 * straight to state 2, which only repaints.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.widget.ImageDrawUtil;

final class CoinBoxRenderer implements WindowFramePainter {
	final CoinBoxPanel dialog;

	CoinBoxRenderer(CoinBoxPanel panel) {
		dialog = panel;
	}

	// 实现渲染口，分三个阶段
	@Override
	public void paintWindowFrame(Renderer renderer, Cursor title,
			final int frameX, final int frameY, final int frameWidth,
			final int frameHeight, byte frameType) {
		// Trace with the defaults (offsetY 10, speed 5, count 10): the lid goes down to -15, which
		// is below -10, so count becomes 9 and the lid turns up. It goes up to 10, which is at
		// least 9, so count becomes 8, and so on. When count reaches 0, offsetY is set to 0, and a
		// later frame's check switches to state 1.
		if (dialog.state2 == 0) {// 原始状态
			// 绘制宝箱顶盖
			renderer.drawSpriteRotated(
					dialog.topBoxImage,
					frameX,
					frameY + 86,
					frameX + dialog.topBoxImage.getWidth() / 2,
					frameY + 86 + dialog.topBoxImage.getHeight() / 2,
					dialog.offsetY);
			// 实现上下反复，模拟物体反弹效果
			// 一个反弹播放完毕,修改当前状态
			if (dialog.bounceCount == 0 && dialog.offsetY == 0) {
				dialog.state2 = 1;
			}
			// 产生一系列上下反弹效果
			if (dialog.bounceCount != 0) {
				// 顶盖下
				if (dialog.bounceDown == 0) {
					// 使顶盖下移
					dialog.offsetY -= dialog.bounceSpeed;
					// 每反弹一次，就减少一次Y方向反弹次数
					if (dialog.offsetY < -dialog.bounceCount) {
						dialog.bounceCount--;
						dialog.bounceDown = 1;
					}
				}
				// 顶盖上
				else {
					dialog.offsetY += dialog.bounceSpeed;
					if (dialog.offsetY >= dialog.bounceCount) {
						dialog.bounceCount--;
						dialog.bounceDown = 0;
					}
				}
			} else {
				if (dialog.offsetY != 0) {
					dialog.offsetY = 0;
				}
			}
		} else if (dialog.state2 == 1) {
			// 绘制宝箱底盖
			renderer.drawImage(dialog.bottomBoxImage, frameX, frameY);
			// 绘制文字
			final int wordsX = frameX + 60;
			final int wordsY = frameY + 85;
			renderer.drawImage(dialog.wordsImage, wordsX, wordsY);
			// 绘制数字
			String rewardString = "" + dialog.rewardValue;
			// Each digit cell is 65 pixels wide, the same width passed to drawDigits. A reward of
			// 120 gives 195 pixels, centred under the words image and drawn just below it.
			int pixelWidth = rewardString.length() * 65;
			int startX = ((dialog.wordsImage.getWidth() - pixelWidth) / 2) + wordsX;
			ImageDrawUtil.drawDigits(renderer, rewardString, startX, wordsY
					+ dialog.wordsImage.getHeight(), dialog.numberImage, 65);
			// 设置UI
			ActionButton button = new ActionButton();
			button.setText("回城");
			button.setBounds(
					(dialog.getContentArea().getWidth() - 150) / 2,
					dialog.getContentArea().getHeight() - 65, 150, 65);
			button.setHandler(new CoinBoxClickListener(dialog));
			dialog.getContentArea().addChild(button);
			dialog.state2 = 2;
		} else if (dialog.state2 == 2) {
			// 绘制宝箱底盖
			renderer.drawImage(dialog.bottomBoxImage, frameX, frameY);
			// 绘制文字
			final int wordsX = frameX + 60;
			final int wordsY = frameY + 85;
			renderer.drawImage(dialog.wordsImage, wordsX, wordsY);
			// 绘制数字
			String rewardString = "" + dialog.rewardValue;
			int pixelWidth = rewardString.length() * 65;
			int startX = ((dialog.wordsImage.getWidth() - pixelWidth) / 2) + wordsX;
			ImageDrawUtil.drawDigits(renderer, rewardString, startX, wordsY
					+ dialog.wordsImage.getHeight(), dialog.numberImage, 65);
		}
	}
}
