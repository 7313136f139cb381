/*
 * Handles a click on the reset button once no sweeps remain. Phase 2 reads its reset allowance
 * from StageDataCache and confirms through ResetStageNormalHandler. Phase 3 reads its allowance
 * from StageRegistry and confirms through ResetStageAltHandler. Any other phase does nothing. When
 * an allowance is left, a payment dialog offers the reset at the stage's reset cost; otherwise a
 * floating message says that today's resets are used up.
 */
package com.ralbero.autofight;

import com.ralbero.b.a.a.a.b.aq.stageinfo.StageDataCache;
import com.ralbero.b.a.a.a.b.stage.stamina.StageRegistry;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ResetClickHandler implements ActionButtonHandler {

	final SweepWindow window;

	ResetClickHandler(SweepWindow window1)
	{
		window = window1;
	}

	@Override
	public final void onAction(ActionButton dstOpBt) {
		// Clicks are ignored while sweeps remain, which matches ResetButtonPainter drawing nothing
		// in that state.
		if(window.getRemainingSweeps()<=0){
			if(window.stageData.getPhase()==2){
				int resetCount = StageDataCache.getInstance().getRemaining();
				// -1 means resets are not limited
				if((resetCount == -1) || (resetCount > 0))
				{
					RechargeDialog.getInstance().setPayment(new StringBuilder("立即重置关卡[").append(window.stageData.getName()).append("]次数?").toString(), window.stageData.getResetCost(), (byte) 2);
					// The confirm action is given this handler so that its callback can reach the
					// window and its stage id.
					RechargeDialog.getInstance().setConfirmAction(new ResetStageNormalHandler(this));
					RechargeDialog.getInstance().start();
				}
				else
				{
					new FloatingText("今日重置次数用尽，请明日再来。", 0xff0000, 0).start();
				}
			}
			else if(window.stageData.getPhase()==3){
				int resetCount = StageRegistry.getInstance().getLength();
				if((resetCount == -1) || (resetCount > 0))
				{
					RechargeDialog.getInstance().setPayment(new StringBuilder("立即重置关卡[").append(window.stageData.getName()).append("]次数?").toString(), window.stageData.getResetCost(), (byte) 2);
					RechargeDialog.getInstance().setConfirmAction(new ResetStageAltHandler(this));
					RechargeDialog.getInstance().start();
				}
				else
				{
					new FloatingText("今日重置次数用尽，请明日再来。", 0xff0000, 0).start();
				}
			}
		}
	}

}
