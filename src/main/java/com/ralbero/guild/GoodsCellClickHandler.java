/*
 * Handles a tap on one goods cell. It moves the selection flag to this cell's index. If the cell
 * holds an entry that is not sold out, it opens a choice dialog for that item, whose two handlers
 * cancel or confirm the purchase.
 */
package com.ralbero.guild;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class GoodsCellClickHandler implements ActionButtonHandler {

    final RefreshGoodsWindow panel;
    private final int index;
    GoodsCellClickHandler(RefreshGoodsWindow mainpanel, int i) {
        panel = mainpanel;
        index = i;
    }

    @Override
    public final void onAction(ActionButton apbutton) {
        // only one cell is selected at a time
        for (int i = 0; i < panel.selected.length; i++) {
            if (panel.selected[i]) {
                panel.selected[i] = false;
                // Stopping at the first true flag is enough, because refreshGoods creates all
                // flags false and only this handler sets one, right after clearing the previous
                // one.
                break;
            }
        }
        panel.selected[index] = true;
        GoodsEntry goodsentry = (GoodsEntry) apbutton.getUserData();
        if (goodsentry != null && !goodsentry.isSoldOut()) {
            // The dialog is centred for a 480 by 550 box, e.g. a 960-wide screen gives x = 240.
            // The cancel handler comes first in the handler array and confirm second.
            ChoiceDialog.getInstance()
                    .openSimple(
                            goodsentry.getItem(),
                            (DefaultPlatform.getDefault().getScreenWidth() - 480) / 2,
                            (DefaultPlatform.getDefault().getScreenHeight() - 550) / 2,
                            (byte) 0,
                            new String[] {
                                    "", "" }, new ActionButtonHandler[] {
                                    new DialogCancelHandler(this),
                                    new DialogConfirmHandler(this,
                                            goodsentry) }
                    ).start();
        }
    }
}
