/*
 * Click handler for a stage button. After a sound, it checks the cooldown, then the daily
 * challenge count, then the slot's level requirement, and shows a floating message for the first
 * check that fails. If all pass, it gives the slot's StageInfo to the AdvanceDialog singleton and
 * opens the dialog centred on the button.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 朱雀宫界面点击阶层事件处理器
 */
final class  StageEnterListener implements ActionButtonHandler
{
	final ChallengeWindow window;
	
	private final int index;
	
	StageEnterListener(ChallengeWindow window,int index)
	{
		this.window = window;
		this.index = index;
	}

	@Override
	public final void onAction(ActionButton src)
	{
		// Order matters: a player still in cooldown sees the cooldown message even when challenges
		// are also used up. An index beyond the slot list does nothing and shows no message.
		SoundBank.getInstance().play(1007);
		// 判断冷却时间
		if (CountdownState.getInstance().getRemainingMillis() > 0L)
		{
			new FloatingText("朱雀宫正在冷却中",0xff0000,0).start();
		}
		else if (CountdownState.getInstance().getUsedChallenges() == CountdownState.getInstance().getChallengeLimit())
		{
			new FloatingText("今日挑战次数已用完",0xff0000,0).start();
		}
		else if (this.index<=CountdownState.getInstance().getSlots().size()-1)
		{
			StageInfo stage=(StageInfo)CountdownState.getInstance().getSlots().elementAt(this.index);
			if (stage.getRequiredLevel()>GameManager.getInstance().getPlayerStats().getPlayer().getLevel())
			{
				new FloatingText("所选难度尚未开放",0xff0000,0).start();
			}
			else
			{
				// The stage is set before start, so the dialog opens with this slot's data.
				AdvanceDialog.getInstance().setStage(stage);
				AdvanceDialog.getInstance().setCenter(src.getScreenX()+ src.getWidth()/2, src.getScreenY()+ src.getHeight()/2);
				AdvanceDialog.getInstance().start();
			}
		}
	}
}
