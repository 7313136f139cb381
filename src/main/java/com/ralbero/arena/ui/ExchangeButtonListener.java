/*
 * Exchange button handler in the arena header: each click plays the click sound and then starts
 * the MarketWindow singleton.
 */
package com.ralbero.arena.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.arena.shop.MarketWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ExchangeButtonListener implements ActionButtonHandler {
	final ArenaWindow owner;

	ExchangeButtonListener(ArenaWindow window) {
		this.owner = window;
	}
	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		MarketWindow.getInstance().start();
	}
}
