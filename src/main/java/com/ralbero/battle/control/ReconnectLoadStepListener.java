package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveState;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.GameRegistry;
import com.ralbero.render.SpriteManager;

/**
 * Listens for the cloud transition's state changes. On state 4 it sets
 * {@code owner.startRequested = true} and delegates to
 * {@code owner.finishIfReady()}; on state 1 it starts the stage.
 */
final class ReconnectLoadStepListener implements StateListener {
    final ReconnectSessionLoader owner;

        ReconnectLoadStepListener(ReconnectSessionLoader session) {
        this.owner = session;
    }

    /**
     * @param newState the new cloud transition state value
     */
    @Override
    public final void setState(byte newState) {

		// State 4 only marks the request; finishing also waits for loadComplete.
		if (newState == 4) {

			// Transition finished: start gameplay if data is ready
			owner.startRequested = true;
			owner.finishIfReady();

		} else if (newState == 1) {

			if (GameManager.getInstance().getPlayerStats().getPlayer().isDying()) {
				GameManager.getInstance().getPlayerStats().getPlayer().clearStatus();
			}

			WaveState info =
				GameManager.getInstance().getState();

			GameManager.getInstance().getPlayerStats().getPlayer().render();

			if (info.isActive()) {

				if (GameManager.getInstance().getState().isSpawning()) {

					// Direction 0 while spawning starts no timer. A locked state resumes at type
					// 2, otherwise type 1.
					if (GameManager.getInstance().getState().getDirection() == 0) {

						if (info.isLocked()) {

							// Resume with the view scrolled to the player's position
							BattleUnit p =
								GameManager.getInstance().getPlayerStats().getPlayer();

							GameManager.getInstance().setStateType((byte) 2);

							// The offset is the unit's x minus 640, so x 1000 gives 360 and any x
							// below 640 gives a negative offset.
							CloudScene.checkFacade(
								info.getDirection(), p.getPosition()[0] - 640);

						} else {

							GameManager.getInstance().setStateType((byte) 1);

							CloudScene.checkFacade(
								info.getDirection(), 0);
						}

					} else {

						GameManager.getInstance().setStateType((byte) 0);

						GameManager.getInstance().getState().startTiming();

						CloudScene.checkFacade(
							GameManager.getInstance().getState().getDirection(), 0);
					}

				} else {

					GameManager.getInstance().setStateType((byte) 0);

					GameManager.getInstance().getState().startTiming();

					CloudScene.checkFacade(
						GameManager.getInstance().getState().getDirection(), 0);
				}

			} else {

				// In an inactive state checkFacade gets -1 rather than the state's direction.
				GameManager.getInstance().setStateType((byte) 0);

				GameManager.getInstance().getState().startTiming();

				CloudScene.checkFacade((byte) -1, 0);
			}

			GameRegistry.getInstance();

			SpriteManager.getInstance().resume();

			// The joystick ends up off after every state-1 branch.
			CloudScene.getInstance().setJoystickEnabled(false);
		}
	}
}
