/*
 * Handles the confirm choice of the close dialog. It closes the dialog taken from the button's
 * user data, then closes the draw window reached through the owning close action.
 */
package com.ralbero.game.event.chest;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmCloseAction
    implements ActionButtonHandler
{
	final CloseWindowAction owner;
				
	ConfirmCloseAction(CloseWindowAction owner) {
		this.owner = owner;
	}
	//确认
    @Override
    public final void onAction(ActionButton button) {
		((AnimatedScreen) button.getUserData()).close();						
		owner.battle.close();
	}
}
