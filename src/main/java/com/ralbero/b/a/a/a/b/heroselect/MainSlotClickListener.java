/*
 * Plays the click sound and opens the hero selection dialog for the main slot; unlike the assist
 * slot, it needs no earlier choice.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class MainSlotClickListener implements ActionButtonHandler {
	
	final AdvancePanel panel;
	MainSlotClickListener(AdvancePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onAction(ActionButton source) {
		SoundBank.getInstance().play(1007);
		HeroSelectDialog dialog = new HeroSelectDialog(3, 1, null);
		dialog.start();		
	}
}
