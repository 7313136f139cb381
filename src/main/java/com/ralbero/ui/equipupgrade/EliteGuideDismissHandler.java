/*
 * Button handler that closes the elite-task guide dialog that owns it; the dialog attaches it to
 * its continue choice button.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EliteGuideDismissHandler implements ActionButtonHandler {

    final EliteTaskGuideDialog owner;

    EliteGuideDismissHandler(EliteTaskGuideDialog owner) {
        this.owner = owner;
        return;
    }

    @Override
    public final void onAction(ActionButton button) {
        this.owner.dismiss();
        return;
    }
}
