/*
 * Handles the multi-sweep button. It plays click sound 1007, then refuses the click when no sweeps
 * remain or when the player holds fewer sweep cards than the sweeps remaining. A single remaining
 * sweep starts at once. More than one also requires the continuous-sweep VIP level for the stage's
 * phase. On success AutoFightPanel receives the stage and the full remaining count and is started,
 * so one click uses every remaining attempt.
 */
package com.ralbero.autofight;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.aq.listeners.CountdownTimer;
import com.ralbero.b.a.a.a.b.aq.stageinfo.SweepController;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SweepClickHandler implements ActionButtonHandler {

	final SweepWindow window;

	SweepClickHandler(SweepWindow sweepWindow)
	{
		window = sweepWindow;
	}

	@Override
	public final void onAction(ActionButton button)
	{
		SoundBank.getInstance().play(1007);
		int remaining = window.getRemainingSweeps();
		if(remaining<=0){
			new FloatingText("挑战次数已耗尽。", 0xff0000, 0).start();
		}
		else
		{
			// One card is needed per sweep: with 4 sweeps remaining and 3 cards, the click is
			// refused.
			if(GameManager.getInstance().getPlayerStats().getSweepCardCount() < remaining)
			{
				new FloatingText("扫荡卡不足，不能扫荡。", 0xff0000, 0).start();
			}
			else if(remaining > 1)
			{
				// Sweeping several times needs a VIP level depending on the stage type.
				if(window.stageData.getPhase() == 1 && CountdownTimer.getInstance().getContinuousVipLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())
				{
					new FloatingText(new StringBuilder("需要VIP").append(CountdownTimer.getInstance().getContinuousVipLevel()).append("才能使用连续扫荡。").toString(), 0xff0000, 0).start();
				}
				else if(window.stageData.getPhase() == 2 && SweepController.getInstance().getVipThreshold() > GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())
				{
					// Phase 2 reads getVipThreshold from its controller, while phases 1 and 3 use
					// getContinuousVipLevel; a phase outside 1 to 3 falls through to starting the
					// sweep.
					new FloatingText(new StringBuilder("需要VIP").append(SweepController.getInstance().getVipThreshold()).append("才能使用连续扫荡。").toString(), 0xff0000, 0).start();
				}
				else if(window.stageData.getPhase() == 3 && com.ralbero.b.a.a.a.b.stage.stamina.SweepController.getInstance().getContinuousVipLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())
				{
					new FloatingText(new StringBuilder("需要VIP").append(com.ralbero.b.a.a.a.b.stage.stamina.SweepController.getInstance().getContinuousVipLevel()).append("才能使用连续扫荡。").toString(), 0xff0000, 0).start();
				}
				else
				{
					// Stages with no daily limit count as 10 remaining, so this path sweeps 10
					// times and needs 10 cards.
					AutoFightPanel.getInstance().setBattle(window.stageData, remaining);
					AutoFightPanel.getInstance().start();
				}
			}
			else
			{
				// Exactly one sweep remains here, so no VIP level is checked.
				AutoFightPanel.getInstance().setBattle(window.stageData, remaining);
				AutoFightPanel.getInstance().start();
			}
		}
	}

}
