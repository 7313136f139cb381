/*
 * Button handler that closes the owning locker dialog through its dismiss method when pressed.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LockerCloseListener implements ActionButtonHandler {
	final LockerDialog owner;
	
	LockerCloseListener(LockerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAction(ActionButton button) {
		owner.dismiss();
	}
}
