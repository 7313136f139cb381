/*
 * Handles the single-sweep button. It plays click sound 1007, then checks in order that sweeps
 * remain, that the player holds at least one sweep card, and that the player's VIP level meets the
 * single-sweep level for the stage's phase. The first check that fails shows a floating message
 * and stops. If all checks pass, AutoFightPanel is set to fight the stage once and is started.
 */
package com.ralbero.autofight;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.aq.listeners.CountdownTimer;
import com.ralbero.b.a.a.a.b.aq.stageinfo.SweepController;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SingleSweepClickHandler implements ActionButtonHandler {

	final SweepWindow window;

	SingleSweepClickHandler(SweepWindow sweepWindow)
	{
		window = sweepWindow;
	}

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		int remaining = window.getRemainingSweeps();
		if(remaining<=0){
			new FloatingText("挑战次数已耗尽。", 0xff0000, 0).start();
		}
		else if(GameManager.getInstance().getPlayerStats().getSweepCardCount() <= 0){
			// Only one card is needed here, whereas SweepClickHandler needs one card per remaining
			// sweep.
			new FloatingText("扫荡卡不足，不能扫荡。", 0xff0000, 0).start();
		}
		else if(window.stageData.getPhase()==1 && CountdownTimer.getInstance().getSweepVipLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel()){
			// Phases 1 to 3 each read the single-sweep VIP level from a different controller; a
			// phase outside that range skips the VIP checks and goes straight to the sweep.
			new FloatingText("需要VIP"+ (int)CountdownTimer.getInstance().getSweepVipLevel() +"才能扫荡。", 0xff0000, 0).start();
		}
		else if(window.stageData.getPhase()==2 && SweepController.getInstance().getSweepVipLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel()){
			new FloatingText("需要VIP"+ (int)SweepController.getInstance().getSweepVipLevel() +"才能扫荡。", 0xff0000, 0).start();
		}
		else if(window.stageData.getPhase()==3 && com.ralbero.b.a.a.a.b.stage.stamina.SweepController.getInstance().getSweepVipLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel()){
			new FloatingText("需要VIP"+ (int)com.ralbero.b.a.a.a.b.stage.stamina.SweepController.getInstance().getSweepVipLevel() +"才能扫荡。", 0xff0000, 0).start();
		}
		else{
			// The sweep count is fixed at 1, however many sweeps remain.
			AutoFightPanel.getInstance().setBattle(window.stageData, 1);
			AutoFightPanel.getInstance().start();
		}
	}

}
