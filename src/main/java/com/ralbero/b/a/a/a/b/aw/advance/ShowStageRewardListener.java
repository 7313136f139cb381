package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.main.scene.screen.dialog.RewardPreview;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ShowStageRewardListener implements ActionButtonHandler
{
	final AdvanceDialog owner;
	
	ShowStageRewardListener(AdvanceDialog parent)
	{
		this.owner=parent;
	}
	
	@Override
	public final void onAction(ActionButton button)
	{
		SoundBank.getInstance().play(1007);
		// Reads owner.stage at click time, so it previews the reward of whichever stage set the
		// dialog holds now.
		RewardPreview.show(owner.stage.getRewardId());	
	}

}
