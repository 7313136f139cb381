package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StimulateButtonListener implements ActionButtonHandler {
	final CampBattlePanel panel;

	StimulateButtonListener(CampBattlePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAction(ActionButton button) {
		// Odds of exactly zero block the action and show an error instead.
		if (panel.battleData.getStimulatePromoteOdds() == 0.0D) {
			OverlayManager.showInfoDialog("鼓舞失败","<c=0xFF0000>抱歉,您暂时不能鼓舞。</c>");
			return;
		}

		// With tips disabled, the battle starts directly without the spend confirmation dialog.
		if (CampBattleState.getInstance().isTipDisabled()) {
			panel.startBattle();
			return;
		}

		// When the dialog is open, it is dismissed and a listener reopens it once its window
		// reaches state 4.
		if (SpendTipDialog.isOpen()) {
			SpendTipDialog.getInstance().dismiss();
			SpendTipDialog.getInstance().setListener(new SpendTipReopenListener(this));
		} else {
			SpendTipDialog.getInstance().start();
		}
	}
}
