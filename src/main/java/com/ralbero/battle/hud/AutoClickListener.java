/*
 * Click handler for the auto button of BattleControlPanel. It acts only when the panel's auto flag
 * is set, the game state allows auto-next and no tutorial guide is active.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.control.TutorialGuide;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class AutoClickListener implements ActionButtonHandler {

	final BattleControlPanel owner;

	AutoClickListener(BattleControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton widget) {
		if (this.owner.autoEnabled && GameManager.getInstance().getState().isAutoNext() && !TutorialGuide.getInstance().isActive()) {
			BattleUnit activeUnit = GameManager.getInstance().getPlayerStats().getPlayer();
			activeUnit.toggleFlag();
			// Reads isFocused() after toggleFlag(), so the hint shows the state the toggle left.
			AutoHintPanel.getInstance().setVisible(activeUnit.isFocused());
		}
	}
}
