/*
 * Starts a challenge from the challenge screen's button, but only while the owner stage is
 * current. It picks a difficulty, renders an overlay whose listener sends the start packet with
 * that value, and then dismisses both the challenge popup and the trial screen.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentManager;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.b.a.a.a.b.challenge.LayerReward;
import com.ralbero.b.a.a.a.b.challenge.SkillGroup;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ChallengeStartHandler implements ActionButtonHandler {
	final ChallengeScreen owner;
	ChallengeStartHandler(ChallengeScreen challengescreen) {
		owner = challengescreen;
	}

	@Override
	public final void onAction(ActionButton actionbutton) {
		// The difficulty comes from the current stage when the trial screen is unlocked. Otherwise
		// it comes from the last entry of the last skill group if that entry's state is 4. In any
		// other case only a floating message is shown, and no overlay is rendered and nothing is
		// dismissed.
		if (owner.isCurrent) {
			int paramInt;
			if (EmpowermentTrialScreen.getInstance().isUnlocked()) {
				paramInt = EmpowermentTrialScreen.getInstance()
						.getCurrentStage().getDifficulty();
			} else if (((LayerReward) ((SkillGroup) EmpowermentManager
					.getInstance().getSkillGroups().lastElement()).getEntries()
					.lastElement()).getState() == 4) {
				paramInt = ((LayerReward)
						((SkillGroup)
						EmpowermentManager.getInstance().getSkillGroups()
								.lastElement()).getEntries().lastElement())
						.getDifficulty();
			} else {
				new FloatingText("你已通关!",
						0xFF0000, 0).start();
				return;
			}
			

			
			OverlayManager.renderOverlay(new ChallengePacketListener(this, paramInt));

			// open(0, 0, null) returns the existing instance here, because isOpen() has
			// just confirmed one exists.
			if (ChallengeScreen.isOpen())
				ChallengeScreen.open(0, 0, null).dismiss();
			if (EmpowermentTrialScreen.isOpen())
				EmpowermentTrialScreen.getInstance().dismiss();
		}
	}
}
