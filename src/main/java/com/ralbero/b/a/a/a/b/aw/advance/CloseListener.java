/*
 * Close handler for AdvanceDialog buttons: plays a click sound, then calls close on the dialog
 * given at construction.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 界面关闭事件处理器
 */
final class CloseListener implements ActionButtonHandler
{

	final AdvanceDialog owner;

	CloseListener(AdvanceDialog parent)
	{
		this.owner=parent;
	}
	
	@Override
	public final void onAction(ActionButton src)
	{
		SoundBank.getInstance().play(1007);		
		owner.close();
	}
	
}
