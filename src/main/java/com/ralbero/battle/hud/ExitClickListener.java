/*
 * Click handler for the exit button. Unless exit is disabled or the tutorial guide is active, it
 * plays sound 1007, clears the player unit's flag and opens an overlay whose ExitConfirmCallback
 * sends packet 12289.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.control.TutorialGuide;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ExitClickListener implements ActionButtonHandler {

	final BattleControlPanel owner;

	ExitClickListener(BattleControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton widget) {
		if (this.owner.exitEnabled && !TutorialGuide.getInstance().isActive()) {
			SoundBank.getInstance().play(1007);
			GameManager.getInstance().getPlayerStats().getPlayer().setFlagFalse();
			OverlayManager
					.renderOverlay(new ExitConfirmCallback(this));
		}
	}
}
