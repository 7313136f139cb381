/*
 * Sell button action: opens a two-choice dialog quoting how many souls are selected, with the
 * first button wired to ConfirmSellHandler and the second to CancelSellHandler.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SellClickHandler implements ActionButtonHandler {
    final SellWindow window;

    SellClickHandler(SellWindow window) {
        this.window = window;
    }

    @Override
    public void onAction(ActionButton button) {
        // The count is read when the dialog opens, and both handlers receive this object so they
        // can reach the window.
        OverlayManager.showChoiceDialog(
            "卖出选中的命魄",
            "是否将选中的" + window.selectedItems.size() + "命魄卖掉",
            new String[]{"确定", "取消"},
            new ActionButtonHandler[]{
                new ConfirmSellHandler(this),
                new CancelSellHandler(this)
            }
        );
    }
}
