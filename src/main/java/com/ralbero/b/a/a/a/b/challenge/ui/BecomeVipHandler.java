/*
 * Backs the reset dialog's VIP button with a handler whose action is empty; it only keeps a
 * reference to the dialog.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BecomeVipHandler implements ActionButtonHandler {
	final ResetDialog owner;
	BecomeVipHandler(ResetDialog dialog) {
		owner = dialog;
	}

	
	@Override
	public final void onAction(ActionButton paramActionButton) {
	}
}
