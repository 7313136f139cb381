/*
 * Handles the buy-challenges button. After the click sound it reads getRemaining(). Zero or less,
 * other than -1, shows a red floating notice. Any other value opens the shared recharge dialog
 * with getBuyPrice() and a BuyConfirmListener.
 */
package com.ralbero.arena.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BuyChallengeListener implements ActionButtonHandler {
	final ArenaWindow owner;

	BuyChallengeListener(ArenaWindow window) {
		this.owner = window;
	}
	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		/* 读取剩余次数 */
		int remaining = BattleData.getInstance().getRemaining();

		// A value of -1 bypasses the limit check and always opens the dialog.
		if (remaining != -1 && remaining <= 0) {
			new FloatingText("购买次数已用尽，请明日再来。", 0xff0000, 0).start();
		} else {
			RechargeDialog dialog = RechargeDialog.getInstance();
			// The payment amount passed to the dialog comes from getBuyPrice().
			int price = BattleData.getInstance().getBuyPrice();
			BattleData.getInstance().getRanking();
			String message = "立即购买挑战次数?";
			dialog.setPayment(message, price,(byte) 2);

			/* 确认购买回调 */
			RechargeDialog.getInstance().setConfirmAction(new BuyConfirmListener(this));

			RechargeDialog.getInstance().start();


		}

	}
}
