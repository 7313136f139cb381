/*
 * Plays the click sound, then opens the stage info panel only for a tier 3 unit, in mode 1 when
 * the guide flag is set and mode 0 otherwise.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class HeroCardClickListener implements ActionButtonHandler
{
	final StageCopyPanel owner;

	HeroCardClickListener(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void onAction(ActionButton actionButton)
	{
		SoundBank.getInstance().play(1007);
		// User data must be an array holding the BattleUnit and then a Boolean guide flag.
		Object[] userData = (Object[]) actionButton.getUserData();
		BattleUnit selectedUnit = (BattleUnit) userData[0];
		boolean canUseGuide = ((Boolean) userData[1]).booleanValue();

		if (selectedUnit.getTier() == 3)
		{
			if (canUseGuide)
			{
				StageInfoPanel.getInstance().setStage(selectedUnit, (byte) 1).start();
			} else
			{
				StageInfoPanel.getInstance().setStage(selectedUnit, (byte) 0).start();
			}
		}
	}
}
