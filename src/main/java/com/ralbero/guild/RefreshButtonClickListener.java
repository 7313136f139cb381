/*
 * Refresh button action. When GuildData reports dirty state, it sends the 12803 refresh request at
 * once. Otherwise it starts the guild shop dialog and sends nothing.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.GuildShopDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshButtonClickListener implements ActionButtonHandler {

    final RefreshGoodsWindow window;
    RefreshButtonClickListener(RefreshGoodsWindow window) {
        this.window = window;
    }

    @Override
    public final void onAction(ActionButton apbutton) {
        if (GuildData.getInstance().isDirty()) {
            RefreshGoodsWindow.requestRefresh();
        } else {
            GuildShopDialog.getInstance().start();
        }
    }
}
