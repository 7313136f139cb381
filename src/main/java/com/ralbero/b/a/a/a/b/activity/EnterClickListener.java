/*
 * Handles a press on an entry's detail panel. It plays click sound 1007, then routes by the
 * entry's limit value to the camp battle panel, the team battle window, a signup overlay or the
 * question screen, and closes the world activity window. The routing matches EntryClickListener's,
 * but here it runs only for repeat type 2.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.exam.ui.QuestionScreen;
import com.ralbero.b.a.a.a.b.event.CampBattlePanel;
import com.ralbero.b.a.a.a.b.event.CampBattleState;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ranklist.RankListWindow;
import com.ralbero.teambattle.MatchmakingState;
import com.ralbero.teambattle.TeamBattleWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EnterClickListener implements ActionButtonHandler {
	final WorldActivity outer;

	EnterClickListener(WorldActivity worldActivity, ActivityTask activityTask) {
		outer = worldActivity;
		entry = activityTask;
	}

	@Override
	public final void onAction(ActionButton paramActionButton) {
		SoundBank.getInstance().play(1007);
		// Only repeat type 2, the type buildActivityList labels joinable, is routed; any other
		// type just sets the rank list window's target name to the entry title.
		if (entry.getRepeatType() == 2) {
			if (entry.getLimit() == 2) {
				CampBattleState.getInstance().setShowTip(true);
				CampBattleState.getInstance().activityId = entry
						.getActivityId();

				// An open panel is dismissed and later restarted by CampBattleReopenListener; a
				// closed panel starts at once.
				if (CampBattlePanel.isOpen()) {
					CampBattlePanel.getInstance().dismiss();
					CampBattlePanel.getInstance()
							.setListener(new CampBattleReopenListener(outer));
				} else {
					CampBattlePanel.getInstance().start();
				}
			} else if (entry.getLimit() == 3) {
				// The entry's activity id is passed as the matchmaking player cap.
				MatchmakingState.getInstance().setMaxPlayers(
						entry.getActivityId());

				if (TeamBattleWindow.isOpen()) {
					TeamBattleWindow.getInstance().dismiss();
					TeamBattleWindow.getInstance().setListener(
							new TeamBattleReopenListener(outer));
				} else {
					TeamBattleWindow.getInstance().start();
				}

			} else if (entry.getLimit() == 1) {
				OverlayManager.renderOverlay(new SignupResponseListener(outer,
						entry));
			} else if (entry.getLimit() == 4) {
				OverlayManager.renderOverlay(new SignupRetryListener(outer,
						entry));
			} else if (entry.getLimit() == 5) {
				QuestionScreen.getInstance().start();

				Packet.create(16960).send();
			}

			// This runs after any limit value, even one outside 1 to 5, so every repeat-type-2
			// press closes the window.
			outer.dismiss();
		} else {
			RankListWindow.getInstance().setTargetName(entry.getTitle());
		}
	}

	private final ActivityTask entry;
}
