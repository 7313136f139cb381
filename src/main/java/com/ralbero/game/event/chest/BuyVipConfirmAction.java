/*
 * Handles the two buttons of the VIP-requirement dialog that ClaimRewardAction raises. The
 * recharge choice also opens the VIP window, and either choice closes the dialog.
 */
package com.ralbero.game.event.chest;

import com.ralbero.reward.ui2.VipWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class BuyVipConfirmAction
    implements ActionButtonHandler
{
	final ClaimRewardAction owner;
	
	
	BuyVipConfirmAction(ClaimRewardAction owner) {
		this.owner = owner;
	}
	@Override
	public final void onAction(ActionButton button) {
		// The button label tells the two dialog buttons apart, so it must match the second label
		// ClaimRewardAction passes to the dialog.
		if("立即充值".equalsIgnoreCase(button.getText())){
			VipWindow.getInstance().show();			
		}
		((Window) button.getUserData()).close();
	}
}
