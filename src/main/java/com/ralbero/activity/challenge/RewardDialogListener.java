/*
 * Follows the coin move effect started by RewardTouchListener. While the effect runs, onDraw
 * shrinks the coins image in step with its progress. onMove resumes triggers and scheduling,
 * registers guide script 301111 in mode 1001 only, and dismisses the dialog.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.platform.Renderer;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.widget.ScheduleManager;

final class RewardDialogListener implements EffectListener {
	final EarnCoinsDialog widget;

	RewardDialogListener(EarnCoinsDialog dialog) {
		widget = dialog;
	}

	// 结束的回掉
	@Override
	public void onEnd(Effect effect) {
	}

	// 移动的回掉
	@Override
	public void onMove(Effect effect, int lastX, int lastY) {
		// 启动指引
		TriggerManager.getInstance().setSuspended(false);
		// 恢复调度
		ScheduleManager.getInstance().setPaused(false);
		if (widget.mode == 1001) {
			// 注册指引脚本
			TriggerManager.getInstance().register(
					301111,
					(new GuideScripts())
							.getScript(301111));
		}
		// 释放窗口
		widget.dismiss();
	}

	// 实现在effect下绘制图像
	@Override
	public void onDraw(Effect effect, Renderer renderer, int lastX, int lastY) {
		// Example: coinsY 400 and target top 100 give gaugeTotal 300. At lastY 250 the progress is
		// 50 percent, so a 200 by 160 image becomes 100 by 80. That is below the 115 pixel floor,
		// so it is drawn at 115 high and 143 wide, keeping its shape.
		int percent = (lastY - widget.gaugeDone) * 100 / widget.gaugeTotal;
		int reWidth = percent * widget.coinsImage.getWidth() / 100;
		int reHeight = percent * widget.coinsImage.getHeight() / 100;
		if (reHeight < 115) {
			reHeight = 115;
			reWidth = 115 * widget.coinsImage.getWidth()
					/ widget.coinsImage.getHeight();
		}
		renderer.drawImageRegion(widget.coinsImage, lastX, lastY, reWidth,
				reHeight, 0, 0, widget.coinsImage.getWidth(),
				widget.coinsImage.getHeight());
	}

}
