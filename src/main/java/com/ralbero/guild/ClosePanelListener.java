/*
 * Dismisses the guild shop dialog when the watched window reports it is closing. Nothing happens
 * if the dialog is not open, or for any other state change.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.GuildShopDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ClosePanelListener implements WindowListener {

    final RefreshGoodsWindow panel;
    ClosePanelListener(RefreshGoodsWindow mainpanel) {
        panel = mainpanel;
    }

    @Override
    public final void onStateChanged(Window c1, byte byte0) {
        if (c1.state == Window.WINDOW_STATE_CLOSING && GuildShopDialog.isOpen()) {
            GuildShopDialog.getInstance().dismiss();
        }
    }
}
