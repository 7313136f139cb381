package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.battle.state.GameManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class AdvanceClickListener implements ActionButtonHandler {
	
	final AdvancePanel panel;
	AdvanceClickListener(AdvancePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onAction(ActionButton source) {
		SoundBank.getInstance().play(1007);

		// Checks run in order and stop at the first failure: main retinue, assist retinue, then
		// gold against getAdvanceCost(). Ids of 0 or less count as unselected.
		if (RetinueManager.getInstance().getBattleRetinueId() <= 0) {
			OverlayManager.showInfoDialog("提示", "请选择升阶主神将。");
		} else if (RetinueManager.getInstance().getSelectedRetinueId() <= 0) {
			OverlayManager.showInfoDialog("提示", "请选择升阶副神将。");		
		} else if (GameManager.getInstance().getPlayerStats().getGold() < RetinueManager.getInstance().getAdvanceCost()) {
			OverlayManager.showInfoDialog("提示", "金币不足，升阶需要<c=0x18FF00>" + RetinueManager.getInstance().getAdvanceCost() + "金币</c>。");		
		} else {
			// Sent only once all three checks pass.
			RetinueSender.getInstance().sendAdvance(
					RetinueManager.getInstance().getBattleRetinueId(),
					RetinueManager.getInstance().getSelectedRetinueId());
		}
	}
}
