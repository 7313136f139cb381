/*
 * Reacts to state values from BattleListener after SessionLoader.loadWorld registers it. State 4
 * marks the loader's callback as fired and asks it to finish loading. State 1 renders the player,
 * chooses a state type and a CloudScene facade call from the WaveState, then resumes the
 * SpriteManager. Any other value does nothing.
 */
package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveState;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.render.SpriteManager;
import com.ralbero.game.GameRegistry;

/**
 * 状态监听器 根据状态值完成加载或更新场景
 */
final class ResultHandler implements StateListener {

	/** 所属加载器 */
	final SessionLoader owner;

	/**
	 * 构造函数
	 * 
	 * @param loader
	 *            所属加载器
	 */
	ResultHandler(SessionLoader loader) {
		// The owner's callbackFired flag and finishLoading are package-private, so the handler
		// drives the loader directly.
		this.owner = loader;
	}

	/**
	 * 设置游戏状态
	 * 
	 * @param state
	 *            状态值
	 */
	@Override
	public final void setState(byte state) {
		// The flag must be set before finishLoading, which returns early unless both callbackFired
		// and the loader's initialized flag are true; if loading is not done yet, loadWorld's own
		// finishLoading call completes the work later.
		if (state == 4) { // 回调收到
			owner.callbackFired = true;
			owner.finishLoading();
		} else if (state == 1) {
			GameManager.getInstance().getPlayerStats().getPlayer().render();

			WaveState waveState = GameManager.getInstance().getState();
			if (waveState.isActive()) {
				// While spawning, map ids 110000, 6 and 110001 all disable the joystick, set type
				// 0, start timing and call checkFacade with offset 0; other maps branch on
				// direction.
				if (waveState.isSpawning()) {
					if (waveState.getMapId() == 110000) {
						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager
								.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					} else if (waveState.getMapId() == 6) {
						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager
								.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					} else if (waveState.getMapId() == 110001) {
						// Only count 110001 turns the hotkey panel on; 110000 and 6 leave it unchanged.
						CloudScene.getInstance().setHotkeyPanelActive(true);
						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager
								.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					} else if (waveState.getDirection() == 0) {
						// With direction 0 and a locked state, type 2 is set and the facade offset
						// is the player's x minus 640, so x 1000 gives 360. Neither direction-0
						// branch starts timing.
						if (waveState.isLocked()) {
							BattleUnit player = GameManager.getInstance()
									.getPlayerStats().getPlayer();

							GameManager
									.getInstance()
									.setStateType(
											(byte) 2);

							CloudScene.checkFacade(
									waveState.getDirection(),
									player.getPosition()[0] - 640);
						} else {
							GameManager
									.getInstance()
									.setStateType(
											(byte) 1);

							CloudScene
									.checkFacade(
											waveState.getDirection(),
											0);
						}
					} else {
						// Any nonzero direction falls to type 0 with timing started.
						GameManager.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();
						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					}
				} else {
					// Outside spawning, maps 6 and 110001 behave as in the spawning case, and
					// every other map gets type 0 whatever its direction or lock.
					if (waveState.getMapId() == 110000) {
						// Outside spawning, count 110000 resets the position and enables the joystick
						// instead of disabling it.
						CloudScene.getInstance().resetPosition();
						CloudScene.getInstance().setJoystickEnabled(true);

						GameManager
								.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					} else if (waveState.getMapId() == 6) {
						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager
								.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					} else if (waveState.getMapId() == 110001) {
						CloudScene.getInstance().setHotkeyPanelActive(true);
						CloudScene.getInstance().setJoystickEnabled(false);

						GameManager
								.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					} else {
						GameManager.getInstance()
								.setStateType((byte) 0);

						waveState.startTiming();

						CloudScene
								.checkFacade(
										waveState.getDirection(),
										0);
					}
				}
			} else {
				// An inactive wave uses direction -1 with offset 0.
				GameManager.getInstance()
						.setStateType((byte) 0);

				GameManager.getInstance().getState()
						.startTiming();
				CloudScene.checkFacade((byte) -1, 0);
			}

			GameRegistry.getInstance();
			// Every state-1 path reaches this resume.
			SpriteManager.getInstance().resume();
		}
	}
}
