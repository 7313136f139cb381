/*
 * Handles the single button of the reward-card popup. It casts the button's user data to a Window
 * and dismisses it, so that user data must be the popup window.
 */
package com.ralbero.liveness;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class ConfirmListener
	implements ActionButtonHandler
{
	final ShowRewardListener owner;

	ConfirmListener(ShowRewardListener owner)
	{
		this.owner = owner; }

	@Override
	public void onAction(ActionButton b) { ((Window)b.getUserData()).dismiss();
	}
}
