package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.render.SpriteManager;

/**
 * Listens for the cloud transition's state changes. On state 4 it sets
 * {@code owner.startRequested = true} and delegates to
 * {@code owner.finishIfReady()}; on state 1 it starts the stage.
 */
final class GameLoadStepListener implements StateListener {
    final GameSessionLoader owner;

        GameLoadStepListener(GameSessionLoader session) {
        this.owner = session;
    }

    /**
     * @param newState the new cloud transition state value
     */
    @Override
    public final void setState(byte newState) {

		// State 4 only marks the start request. finishIfReady acts only once loadSession has also
		// completed.
		if (newState == 4) {

			// Transition finished: start gameplay if the session data is loaded
			owner.startRequested = true;
			owner.finishIfReady();

		} else if (newState == 1) {

			// A dying unit has its status cleared before it is rendered for the new stage.
			if (GameManager.getInstance().getPlayerStats().getPlayer().isDying()) {
				GameManager.getInstance().getPlayerStats().getPlayer().clearStatus();
			}

			GameManager.getInstance().getPlayerStats().getPlayer().render();

			// In an inactive state the type is 0, the timer starts, and checkFacade gets -1
			// instead of the state's direction.
			if (GameManager.getInstance().getState().isActive()) {

				if (GameManager.getInstance().getState().isSpawning()) {

					// Enemy counts 110000, 6 and 110001 each turn the joystick off; 110001 also
					// turns the hotkey panel on.
					if (GameManager.getInstance().getState().getMapId() == 110000) {

						CloudScene.getInstance().setJoystickEnabled(false);

						// Each branch sets the state type before starting the timer and selecting
						// the action.
						GameManager.getInstance().setStateType((byte) 0);

						GameManager.getInstance().getState().startTiming();

						CloudScene.checkFacade(
							GameManager.getInstance().getState().getDirection(), 0);

					} else if (GameManager.getInstance().getState().getMapId() == 6) {

						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager.getInstance().setStateType((byte) 0);

						GameManager.getInstance().getState().startTiming();

						CloudScene.checkFacade(
							GameManager.getInstance().getState().getDirection(), 0);

					} else if (GameManager.getInstance().getState().getMapId() == 110001) {

						CloudScene.getInstance().setHotkeyPanelActive(true);

						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager.getInstance().setStateType((byte) 0);

						GameManager.getInstance().getState().startTiming();

						CloudScene.checkFacade(
							GameManager.getInstance().getState().getDirection(), 0);

					} else if (GameManager.getInstance().getState().getDirection() == 0) {

						// Direction 0 without a listed count turns the hotkey panel on and sets type 1
						// without starting the timer.
						CloudScene.getInstance().setHotkeyPanelActive(true);

						GameManager.getInstance().setStateType((byte) 1);

						CloudScene.checkFacade(
							GameManager.getInstance().getState().getDirection(), 0);

					} else {

						GameManager.getInstance().setStateType((byte) 0);

						GameManager.getInstance().getState().startTiming();

						CloudScene.checkFacade(
							GameManager.getInstance().getState().getDirection(), 0);
					}

				} else if (GameManager.getInstance().getState().getMapId() == 110000) {

					// Outside spawning, 110000 resets the view and turns the joystick on.
					CloudScene.getInstance().resetPosition();

					CloudScene.getInstance().setJoystickEnabled(true);

					GameManager.getInstance().setStateType((byte) 0);

					GameManager.getInstance().getState().startTiming();

					CloudScene.checkFacade(
						GameManager.getInstance().getState().getDirection(), 0);

				} else if (GameManager.getInstance().getState().getMapId() == 6) {

					CloudScene.getInstance().setJoystickEnabled(false);

					GameManager.getInstance().setStateType((byte) 0);

					GameManager.getInstance().getState().startTiming();

					CloudScene.checkFacade(
						GameManager.getInstance().getState().getDirection(), 0);

				} else if (GameManager.getInstance().getState().getMapId() == 110001) {

					CloudScene.getInstance().setHotkeyPanelActive(true);

					CloudScene.getInstance().setJoystickEnabled(false);

					GameManager.getInstance().setStateType((byte) 0);

					GameManager.getInstance().getState().startTiming();

					CloudScene.checkFacade(
						GameManager.getInstance().getState().getDirection(), 0);

				} else {

					GameManager.getInstance().setStateType((byte) 0);

					GameManager.getInstance().getState().startTiming();

					CloudScene.checkFacade(
						GameManager.getInstance().getState().getDirection(), 0);
				}

			} else {

				GameManager.getInstance().setStateType((byte) 0);

				GameManager.getInstance().getState().startTiming();

				CloudScene.checkFacade((byte) -1, 0);
			}

			GameRegistry.getInstance();

			// Sprites refresh once, after whichever branch ran.
			SpriteManager.getInstance().resume();
		}
	}
}
