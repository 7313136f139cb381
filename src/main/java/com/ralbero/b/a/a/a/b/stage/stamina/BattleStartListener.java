/*
 * Handles the sweep button of the stage info panel. It plays sound 1007, passes the panel's
 * current stage to the shared SweepDialog, starts that dialog, and then dismisses the panel.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BattleStartListener implements ActionButtonHandler {
	final StageInfoPanel owner;

	BattleStartListener(StageInfoPanel owner) { this.owner = owner; }

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		SweepDialog.getInstance().setStage(owner.stageData);
		SweepDialog.getInstance().start();
		owner.dismiss();
	}
}
