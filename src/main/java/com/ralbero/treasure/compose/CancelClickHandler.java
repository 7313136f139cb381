/*
 * Closes the owning PurchaseConfirmWindow when its button is pressed. PurchaseConfirmWindow.onInit
 * attaches it to the button placed left of the confirm button.
 */
package com.ralbero.treasure.compose;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CancelClickHandler implements ActionButtonHandler {
    final PurchaseConfirmWindow owner;

    CancelClickHandler(PurchaseConfirmWindow purchaseConfirmWindow) {
        this.owner = purchaseConfirmWindow;
    }

    @Override
    public final void onAction(ActionButton abstractbutton) {
        this.owner.close();
    }
}
