/*
 * Answers a button press by playing sound effect 1007 from the shared sound bank and doing nothing
 * else; the panel reference is only stored.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ButtonClickListener implements ActionButtonHandler
{
	final StageCopyPanel owner;

	ButtonClickListener(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void onAction(ActionButton actionButton)
	{
		SoundBank.getInstance().play(1007);
	}
}
