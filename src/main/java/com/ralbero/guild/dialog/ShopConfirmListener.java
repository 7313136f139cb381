/*
 * Confirm button of the shop dialog: if the refresh goods window is open, it requests a refresh
 * through that window's static method, then dismisses the dialog in either case.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.RefreshGoodsWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

 final class ShopConfirmListener implements ActionButtonHandler {

	final GuildShopDialog owner;

	ShopConfirmListener(GuildShopDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onAction(ActionButton button) {
		if (RefreshGoodsWindow.isOpen()) {
			RefreshGoodsWindow.getInstance();
			RefreshGoodsWindow.requestRefresh();
		}
		owner.dismiss();
	}
}
