/*
 * Cancel action of the sell confirmation dialog: it closes the dialog carried in the button's user
 * data, then the sell window.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CancelSellHandler implements ActionButtonHandler {
    final SellClickHandler parent;

    CancelSellHandler(SellClickHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onAction(ActionButton button) {
        ((AnimatedScreen)button.getUserData()).dismiss();
        // The window is reached through its static instance rather than through parent.
        SellWindow.instance.dismiss();
    }
}
