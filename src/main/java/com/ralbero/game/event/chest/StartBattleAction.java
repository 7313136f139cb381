/*
 * Closes the draw screen instance returned by BattleScreen.getInstance when its button is pressed.
 */
package com.ralbero.game.event.chest;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StartBattleAction implements ActionButtonHandler {
	final BattleScreen battle;
	StartBattleAction(BattleScreen battle) {
		this.battle = battle;
	}
	@Override
	public final void onAction(ActionButton b) {
		BattleScreen.getInstance().close();
	}
}
