/*
 * Button handler for the item dialog that SlotClickListener opens; it dismisses the window stored
 * in the clicked button's user data, which must be a Window.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class ConfirmDialogListener implements ActionButtonHandler {
	final AlchemyScreen screen;

	ConfirmDialogListener(AlchemyScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onAction(ActionButton button) {
		Window dialog = (Window) button.getUserData();
		dialog.dismiss();
	}
}
