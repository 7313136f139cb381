/*
 * Button handler that dismisses the owning StageSelectScreen when pressed, with no sound and no
 * check of the button.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseListener implements ActionButtonHandler {
    final StageSelectScreen owner;

    CloseListener(StageSelectScreen owner) { this.owner = owner; }

    @Override
    public final void onAction(ActionButton button) { owner.dismiss(); }
}
