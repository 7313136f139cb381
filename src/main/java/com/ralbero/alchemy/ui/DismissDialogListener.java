/*
 * Button handler for the item dialog reopened by RefineCompleteListener; it casts the clicked
 * button's user data to Window and dismisses it.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class DismissDialogListener implements ActionButtonHandler {
	final RefineCompleteListener owner;

	DismissDialogListener(RefineCompleteListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction(ActionButton button) {
		Window dialog = (Window) button.getUserData();
		dialog.dismiss();
	}
}
