/*
 * Eagerly created, process-wide singleton that holds the current move controller, scene listener
 * and state source, so classes in this package can reach them without passing references. Each
 * setter replaces the previous value. Each getter returns null until its setter has run, so
 * TapHandler needs setMoveController to be called before it handles a tap.
 */
package com.ralbero.battle.control;

public final class NavigationManager {
	private static NavigationManager instance = new NavigationManager();
	private MoveController moveController;
	private SceneListener sceneListener;
	private DrawCallback stateSource;

	private NavigationManager() {
	}

	public static NavigationManager getInstance() {
		return instance;
	}

	public final void setSceneListener(SceneListener sceneListener) {
		this.sceneListener = sceneListener;
	}

	public final void setMoveController(MoveController moveController) {
		this.moveController = moveController;
	}

	public final void setStateSource(DrawCallback stateSource) {
		this.stateSource = stateSource;
	}

	public final SceneListener getSceneListener() {
		return this.sceneListener;
	}

	/**
	 * Package-private, so only code in this package can fetch the controller.
	 */
	final MoveController getMoveController() {
		return this.moveController;
	}

	public final DrawCallback getStateSource() {
		return this.stateSource;
	}
}
