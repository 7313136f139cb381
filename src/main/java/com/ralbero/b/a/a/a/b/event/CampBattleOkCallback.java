/*
 * Button handler for the activity-ended dialog: it redraws CampBattlePanel if that panel is open,
 * then dismisses the Window stored as the button's user data.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class CampBattleOkCallback implements ActionButtonHandler {
	final CampBattleHandler owner;
	
	CampBattleOkCallback(CampBattleHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAction(ActionButton button) {
		if (CampBattlePanel.isOpen()) {
			CampBattlePanel.getInstance().refreshPanels();
			
		}
		((Window) button.getUserData()).dismiss();
	}

}
