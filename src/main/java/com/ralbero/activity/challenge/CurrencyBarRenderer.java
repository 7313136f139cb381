/*
 * Paints the currency bar each frame. There are two 165 by 45 boxes side by side: the stage bonus
 * amount with the gold icon, and then, 175 pixels to the right, the stage cost amount with the
 * real icon. Below them, 60 pixels lower, a 155 pixel box shows the game-state time text. Each
 * frame it compares the amounts with the ones from the last frame and plays a one-shot animation
 * on an icon when its amount changes. It also publishes the icon centres through
 * CurrencyBarPanel's static fields.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.widget.LoopAnimation;

final class CurrencyBarRenderer implements ItemPainter {
	final CurrencyBarPanel panel;

	CurrencyBarRenderer(CurrencyBarPanel barPanel) {
		panel = barPanel;
	}

	@Override
	public void paintItem(Renderer renderer, int xx, int yy, int xw, int xh,
			boolean selected, Container parent) {
		// 绘制游戏币
		final Rect state = renderer.getClip();// 保存原来的剪切区域
		int offset = 0;// 绘图屏幕坐标的偏移量
		// 设置剪切区域
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getUiWidth(),
				DefaultPlatform.getDefault().getUiHeight());
		// 绘制底板
		panel.barBackground.paintItem(renderer, xx, yy, 165, 45, true, null);
		offset = xx + 10;
		// 绘制游戏币的图像
		renderer.drawImage(panel.goldIcon, offset, yy
						+ ((45 - panel.goldIcon.getHeight()) / 2));
		// The centre is taken from the icon's top at yy, not from its drawn y, which is moved down
		// to centre it in the 45 pixel box.
		CurrencyBarPanel.goldIconX = offset + (panel.goldIcon.getWidth() / 2);
		CurrencyBarPanel.goldIconY = yy + (panel.goldIcon.getHeight() / 2);
		
		// Example: after 500 was shown and the bonus becomes 650, one animation starts. A further
		// change while it is still running does not restart it.
		if (panel.lastGold > 0 && ExploreManager.getInstance().getStage().getBonus() != panel.lastGold
				&& panel.goldAnimation == null) {
			panel.goldAnimation = new LoopAnimation("/ani/ui/12011.ani");
		}
		
		if (panel.goldAnimation != null
				&& !panel.goldAnimation.draw(CurrencyBarPanel.goldIconX,
						CurrencyBarPanel.goldIconY)) {
			// When draw reports the animation has finished, the field is cleared, so the next
			// change can start a new one.
			panel.goldAnimation = null;
		}

		// 绘制游戏币数字
		renderer.drawText(ResourceCache.getInstance().loadPage(
				(ExploreManager.getInstance().getStage().getBonus() + "")),
				 0xffffff, 0, offset + (panel.goldIcon.getWidth() + 10),
				 FrameRenderer.centerTextY(
				renderer, yy, 45), Alignment.LEFT);
		// The bonus is read again here, after drawing, so a change between the earlier reads and
		// this one would not trigger an animation.
		panel.lastGold = ExploreManager.getInstance().getStage().getBonus();
		// 取回原来的剪切区域
		renderer.setClip(state);
		// 绘制真实币
		offset = xx + 165 + 10;
		final Rect state2 = renderer.getClip();// 保存原来的剪切区域
		// 设置剪切区域
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getUiWidth(),
				DefaultPlatform.getDefault().getUiHeight());
		// 绘制底板
		panel.barBackground.paintItem(renderer, offset, yy, 165, 45, true,
				null);
		offset = offset + 10;
		// 绘制real的图像
		renderer.drawImage(panel.realIcon, offset,
				yy + ((45 - panel.realIcon.getHeight()) / 2));
		CurrencyBarPanel.realIconX = offset + (panel.realIcon.getWidth() / 2);
		CurrencyBarPanel.realIconY = yy + (panel.realIcon.getHeight() / 2);

		if (panel.lastReal > 0 && ExploreManager.getInstance().getStage().getCost() != panel.lastReal
				&& panel.realAnimation == null) {
			panel.realAnimation = new LoopAnimation("/ani/ui/12011.ani");
		}
		if (panel.realAnimation != null
				&& !panel.realAnimation.draw(CurrencyBarPanel.realIconX,
						CurrencyBarPanel.realIconY)) {
			panel.realAnimation = null;
		}
		// 绘制real币数字
		renderer.drawText(ResourceCache.getInstance().loadPage(
				(ExploreManager.getInstance().getStage().getCost() + "  ")),
				0xffffff, 0, offset + (panel.realIcon.getWidth() + 10),
				FrameRenderer.centerTextY(
						renderer, yy, 45), Alignment.LEFT);
		panel.lastReal = ExploreManager.getInstance().getStage().getCost();

		// 取回原来的剪切区域
		renderer.setClip(state2);

		// 绘制时间
		offset = xx + 165 + 10 + 165 + 10;
		// This box starts at xx + 150 and sits 60 pixels below the currency row. It is drawn after
		// the clip is restored, so it uses the caller's clip.
		panel.barBackground.paintItem(renderer, offset - 200, yy + 60, 155, 45,
				true, null);
		offset = (offset + 10) - 200;
		// 绘制时间的图像
		renderer.drawImage(panel.timeIcon, offset,
				yy + 60 + ((45 - panel.timeIcon.getHeight()) / 2));
		// 绘制时间文字
		renderer.drawText(GameManager.getInstance().getState().getTimeText(), 0xffff00,
						0, offset + (panel.timeIcon.getWidth() + 10), FrameRenderer
								.centerTextY(renderer, yy + 60, 45),
						Alignment.LEFT);
	}
}
