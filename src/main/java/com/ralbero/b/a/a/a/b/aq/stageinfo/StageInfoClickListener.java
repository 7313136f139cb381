/*
 * Plays the click sound and starts the journey screen only when the pressed button carries user
 * data; otherwise the press is ignored.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.journey.JourneyScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StageInfoClickListener implements ActionButtonHandler
{
	final StageCopyPanel owner;

	StageInfoClickListener(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void onAction(ActionButton actionButton)
	{
		// The cast adds no check of its own; a non-null value is all that is tested.
		if (actionButton.getUserData() != null && (BattleStage) actionButton.getUserData() != null)
		{
			SoundBank.getInstance().play(1007);

			JourneyScreen.getInstance().start();
		}
	}
}
