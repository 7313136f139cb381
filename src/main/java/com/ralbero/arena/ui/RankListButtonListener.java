/*
 * Rank-list button handler in the arena header: each click plays the click sound and sets the
 * RankListWindow singleton's target name to the arena label.
 */
package com.ralbero.arena.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ranklist.RankListWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RankListButtonListener implements ActionButtonHandler {
	final ArenaWindow owner;

	RankListButtonListener(ArenaWindow window) {
		this.owner = window;
	}

	@Override
	public final void onAction(ActionButton button) {
		SoundBank.getInstance().play(1007);
		RankListWindow.getInstance().setTargetName("竞技场");
		
	}
}
