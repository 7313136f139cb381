/*
 * Mirrors the shop dialog's checkbox into GuildData's dirty flag on every change; the owner dialog
 * is not used.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.GuildData;
import com.ralbero.ui.CheckListener;

  final class ShopCheckboxListener implements CheckListener
{

	final GuildShopDialog owner;

	ShopCheckboxListener(GuildShopDialog dialog)
	{
		owner = dialog;
	}

    @Override
    public final void onCheckedChanged(boolean checked)
    {
        GuildData.getInstance().setDirty(checked);
    }
}
