/*
 * Handles the random-opponent button. A single opponent is challenged at once; otherwise the spin
 * starts and the button stays disabled until updateSpin re-enables it.
 */
package com.ralbero.game.event.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StartRandomBattleAction
    implements ActionButtonHandler
{
	final ArenaScreen arena;

	
	StartRandomBattleAction(ArenaScreen arena) {
		this.arena = arena;
	}
			
    @Override
    public final void onAction(ActionButton b) {
		if (arena.opponents.size() == 1) {
			arena.challengeOpponent(0);
		}else {
			arena.startSpin();
			b.setDisabled(true);
			b.setText("随机中");
		}
	}
}
