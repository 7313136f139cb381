/*
 * When the reward button is pressed, opens a 480 by 550 centered popup for the dialog's reward
 * card, with a single button whose ConfirmListener closes that popup. It reads the card from the
 * owning dialog's item at click time, and AwardDialog adds this listener only when that card is
 * non-null.
 */
package com.ralbero.liveness;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ShowRewardListener
	implements ActionButtonHandler
{
	final AwardDialog owner;

	ShowRewardListener(AwardDialog owner)
	{
		this.owner = owner; }

	@Override
	public void onAction(ActionButton b) { ChoiceDialog.getInstance().openSimple(this.owner.item.getCard(), (DefaultPlatform.getDefault().getScreenWidth() - 480) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 550) / 2, (byte)0, new String[] { "" }, new ActionButtonHandler[] { new ConfirmListener(this) }).start();
	}
}
