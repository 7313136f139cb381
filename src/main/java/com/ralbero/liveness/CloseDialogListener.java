/*
 * Closes the owning AwardDialog by calling dismiss when the dialog's top-right button is pressed.
 */
package com.ralbero.liveness;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseDialogListener
	implements ActionButtonHandler
{
	final AwardDialog owner;

	CloseDialogListener(AwardDialog owner)
	{
		this.owner = owner; }

	@Override
	public void onAction(ActionButton b) { this.owner.dismiss(); }
}
