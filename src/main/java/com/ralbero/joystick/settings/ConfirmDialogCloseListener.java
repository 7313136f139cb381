/*
 * Closes the dialog it was built with. ConfirmDialog attaches it to the default button it creates
 * when no buttons are supplied.
 */
package com.ralbero.joystick.settings;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmDialogCloseListener implements ActionButtonHandler {
	final ConfirmDialog dialog;
	ConfirmDialogCloseListener( ConfirmDialog d ){
		this.dialog = d;
	}

	@Override
	public final void onAction( ActionButton button ) {
		dialog.dismiss();
	}
}
