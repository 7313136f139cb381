/*
 * Receives battle state changes once BattleLoader registers it. State 4 marks the loader started
 * and lets finishLoad run; state 1 clears a dying player's status, renders the player, picks the
 * state type and facade check from the current wave, and resumes SpriteManager. Other states are
 * ignored.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveState;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.GameRegistry;
import com.ralbero.render.SpriteManager;

final class TurnStateListener implements StateListener {
	final BattleLoader owner;
	TurnStateListener(BattleLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void setState(byte state) {
		if (state == 4) {
			// Set before the call so finishLoad sees it; the load completes only if loadBattle has
			// already set ready.
			this.owner.started = true;
			this.owner.finishLoad();
		} else if (state == 1) {
			if (GameManager.getInstance().getPlayerStats().getPlayer().isDying()) {
				GameManager.getInstance().getPlayerStats().getPlayer().clearStatus();
			}

			GameManager.getInstance().getPlayerStats().getPlayer().render();
			WaveState wave = GameManager.getInstance().getState();
			BattleUnit unit = GameManager.getInstance().getPlayerStats().getPlayer();
			// An inactive wave uses direction -1 for the facade check instead of the wave's own.
			if (wave.isActive()) {
				if (wave.isSpawningActive()) {
					// Direction 0 turns the hotkey panel on. It uses type 2 when the wave is locked, with
					// the unit's x minus 640 as offset, and type 1 otherwise. Every other path
					// uses type 0 and starts wave timing.
					if (wave.getDirection() == 0) {
						CloudScene.getInstance().setHotkeyPanelActive(true);
						if (wave.isLocked()) {
							GameManager.getInstance();
							GameManager.setStateType((byte)2);
							CloudScene.getInstance();
							// E.g. a unit at x 900 gives an offset of 260.
							CloudScene.checkFacade(wave.getDirection(), unit.getPosition()[0] - 640);
						} else {
							GameManager.getInstance();
							GameManager.setStateType((byte)1);
							CloudScene.getInstance();
							CloudScene.checkFacade(wave.getDirection(), 0);
						}
					} else {
						GameManager.getInstance();
						GameManager.setStateType((byte)0);
						wave.startTiming();
						CloudScene.getInstance();
						CloudScene.checkFacade(wave.getDirection(), 0);
					}
				} else {
					GameManager.getInstance();
					GameManager.setStateType((byte)0);
					wave.startTiming();
					CloudScene.getInstance();
					CloudScene.checkFacade(wave.getDirection(), 0);
				}
			} else {
				GameManager.getInstance();
				GameManager.setStateType((byte)0);
				wave.startTiming();
				CloudScene.getInstance();
				CloudScene.checkFacade((byte)-1, 0);
			}

			GameRegistry.getInstance();
			// Resumes the sprite updates that loadBattle paused.
			SpriteManager.getInstance().resume();
		}

	}
}
