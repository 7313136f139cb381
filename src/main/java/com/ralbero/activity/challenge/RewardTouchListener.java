/*
 * Reacts only to the pointer being released on the EarnCoinsDialog. On the first release it marks
 * the dialog rewarded and disables it. If a sprite named "赚金币" is registered, it pauses scheduling
 * and launches a move effect from the coins position to that sprite's bar slot; the other pointer
 * and drag callbacks do nothing.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.geom.Rect;
import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;
import com.ralbero.ui.widget.ScheduleManager;

final class RewardTouchListener implements WidgetListener {
	final EarnCoinsDialog dlg;

	RewardTouchListener(EarnCoinsDialog dialog) {
		dlg = dialog;
	}

	@Override
	public void onDragOver() {
	}

	@Override
	public void onPointerDown(int aX, int aY, int pointIndex, Widget widget) {
	}

	@Override
	public void onPointerTap(int aX, int aY) {
	}

	// 松开的响应
	@Override
	public void onPointerUp(int aX, int aY, int pointIndex, Widget widget) {
		if (!dlg.rewarded) {// 没有交互过
			dlg.rewarded = true;// 已经交互过
			SpriteData spriteData = SpriteRegistry.getInstance()
					.findByName("赚金币");
			if (spriteData != null) {
				// 创建金币移动特效
				ScheduleManager.getInstance().setPaused(true);
				MoveEffect moveEffect = new MoveEffect();
				Rect r = CloudScene.getInstance()
						.findBarSlot(spriteData.getType(), 115);
				moveEffect.setPosition(dlg.coinsX, dlg.coinsY, r.left, r.top);
				// The slot's top has to be read before recycle below, since the Rect is handed
				// back after this point.
				dlg.gaugeDone = r.top;
				dlg.gaugeTotal = dlg.coinsY - dlg.gaugeDone;
				r.recycle();
				moveEffect.setRadius(30);
				moveEffect.setListener(new RewardDialogListener(dlg));
				moveEffect.start();
			}
			// The dialog is disabled even when no sprite is found, in which case no effect starts.
			dlg.setEnabled(false);// 不可用
		}
	}

	@Override
	public void onDragEnter() {
	}

	@Override
	public void onDragExit() {
	}

}
