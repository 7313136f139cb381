/*
 * Handler attached to the shop dialog's VIP button, holding that dialog as its owner.
 */
package com.ralbero.guild.dialog;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

 final class VipButtonListener implements ActionButtonHandler {

	final GuildShopDialog owner;

	VipButtonListener(GuildShopDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onAction(ActionButton button) {
	}
}
