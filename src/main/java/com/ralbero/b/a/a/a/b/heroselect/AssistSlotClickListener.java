/*
 * Handles a click on the assist slot. It plays the click sound, then either asks the player to
 * choose a main retinue first or opens the hero selection dialog.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class AssistSlotClickListener implements ActionButtonHandler {
	
	final AdvancePanel panel;
	AssistSlotClickListener(AdvancePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onAction(ActionButton source) {
		SoundBank.getInstance().play(1007);		
		SummonData selectedRetinue = 
			RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getBattleRetinueId());
		
		if (selectedRetinue == null) {
			
			OverlayManager.showInfoDialog("提示", "请先选择主神将");
		} else {
			// Passes the main retinue's star to the dialog, so it depends on the main slot's
			// current choice.
			HeroSelectDialog dialog = new HeroSelectDialog(4, 1, selectedRetinue.getStar());
			dialog.start();
		}
	}
}
