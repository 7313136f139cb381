/*
 * Handles the cancel choice of the close-confirmation dialog. It closes only the dialog, which it
 * takes from the button's user data, and leaves the draw window open.
 */
package com.ralbero.game.event.chest;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CancelCloseAction
    implements ActionButtonHandler
{
	final CloseWindowAction owner;
				
	CancelCloseAction(CloseWindowAction owner) {
		this.owner = owner;
	}
	//取消
    @Override
    public final void onAction(ActionButton button) {
		((AnimatedScreen) button.getUserData()).close();						
	}
}
