/*
 * Eagerly created singleton that holds the current BattleUi; getView returns null until setView
 * has been called.
 */
package com.ralbero.battle.control;

public final class BattleUiHolder {
	private static BattleUiHolder instance = new BattleUiHolder();
	private BattleUi view;

	private BattleUiHolder() {
	}

	public static BattleUiHolder getInstance() {
		return instance;
	}

	public final void setView(BattleUi view) {
		this.view = view;
	}

	public final BattleUi getView() {
		return this.view;
	}
}
