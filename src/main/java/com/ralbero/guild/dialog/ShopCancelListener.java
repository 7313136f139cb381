/*
 * Cancel button of the shop dialog: it resets GuildData's dirty flag, which the checkbox may have
 * set, then dismisses the dialog.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.GuildData;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ShopCancelListener implements ActionButtonHandler {

	final GuildShopDialog owner;

	ShopCancelListener(GuildShopDialog guildShopDialog) {
		owner = guildShopDialog;
	}

	@Override
	public final void onAction(ActionButton button) {
		GuildData.getInstance().setDirty(false);
		owner.dismiss();
	}
}
