/*
 * Handles the mall refresh button: plays a sound, shows a floating message and stops when no
 * refreshes remain, and otherwise opens the payment dialog whose confirm action sends the refresh
 * request.
 */
package com.ralbero.arena.mall;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshClickListener implements ActionButtonHandler{
	final MallWindow window;

	RefreshClickListener(MallWindow spinner){
		window = spinner;
	}

	//点击刷新商店
	public final void onAction(ActionButton actionbutton){
		SoundBank.getInstance().play(0x3ef);

		ShopInventory inventory = ShopModel.getInstance().getInventory();
		// A limit of zero or less yields -1, which skips the check; otherwise remaining is limit
		// minus used, so a limit of 5 with 5 used gives 0 and blocks.
		int i = inventory.getRefreshLimit() > 0 ? inventory.getRefreshLimit() - inventory.getRefreshesUsed() : -1;
		if (i != -1 && i <= 0){
			(new FloatingText("刷新次数已用尽，请明日再来。", 0xff0000, 0)).start();
			return;
		}else{
			RechargeDialog.getInstance().setPayment("立即刷新仙域商店?", inventory.getCost(), (byte)2);
			RechargeDialog.getInstance().setConfirmAction(new RefreshConfirmListener(this));
		}
		// Reached only on the payment branch, since the other branch returns first.
		RechargeDialog.getInstance().start();
	}
}
