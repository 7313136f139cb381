/*
 * Cancel action of the purchase choice dialog: it dismisses the window stored as the button's user
 * data and sends nothing.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class DialogCancelHandler implements ActionButtonHandler {

    final GoodsCellClickHandler handler;
    DialogCancelHandler(GoodsCellClickHandler goodscellclickhandler) {
        handler = goodscellclickhandler;
    }

    @Override
    public final void onAction(ActionButton apbutton) {
        ((Window) apbutton.getUserData()).dismiss();
    }
}
