/*
 * Handles the team button of the stage info panel, which exists only when SpriteRegistry holds the
 * name 队伍. It plays sound 1007 before handing off to TeamCreatePanel.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.matrixrender.TeamCreatePanel;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TeamStartListener implements ActionButtonHandler {
	final StageInfoPanel owner;

	TeamStartListener(StageInfoPanel owner) { this.owner = owner; }

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		// Opens team creation for the stage's id, then closes this panel.
		TeamCreatePanel.getInstance().openForTeam(owner.stageData.getStageId());
		owner.dismiss();
	}
}
