/*
 * Cancel-button handler for the devour dialog. It dismisses whatever dialog open returns, which is
 * the cached instance while one exists.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DevourCancelListener implements ActionButtonHandler {
    final DevourDialog dialog;

    DevourCancelListener(DevourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAction(ActionButton source) {
        DevourDialog.open(null, 0L, (byte) 0).dismiss();
    }
}
