/*
 * On a click, plays a sound and opens the shared RechargeDialog with CountdownState's
 * clear-cooldown price. It wires ClearCooldownConfirmListener as the confirm action.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 朱雀宫界面玩家点击消除冷却时间事件处理器
 */
final class ClearCooldownListener implements ActionButtonHandler
{
	final ChallengeWindow window;

	ClearCooldownListener(ChallengeWindow window)
	{
		this.window=window;
	}
	
	@Override
	public final void onAction(ActionButton src)
	{
		SoundBank.getInstance().play(1007);
		RechargeDialog dialog=RechargeDialog.getInstance();
		int price=CountdownState.getInstance().getClearCooldownPrice();
		CountdownState.getInstance().getPenalty();
		dialog.setPayment("立即消除冷却时间?",price,(byte)2);
		RechargeDialog.getInstance().setConfirmAction(new ClearCooldownConfirmListener(this));	
		// Centres the dialog on the button's screen midpoint; for example, a 250 by 50 button at
		// (600,500) centres it at (725,525).
		RechargeDialog.getInstance().setCenter(src.getScreenX()+ src.getWidth()/2, src.getScreenY()+ src.getHeight()/2);
		RechargeDialog.getInstance().start();		
	}
}
