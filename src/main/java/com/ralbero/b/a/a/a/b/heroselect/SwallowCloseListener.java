/*
 * Closes a HeroSelectDialog: it plays a click sound, has the dialog apply its current selection
 * through the static applySelection, and then dismisses it, so the selection step runs while the
 * dialog is still open.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SwallowCloseListener implements ActionButtonHandler {
    final HeroSelectDialog owner;

    SwallowCloseListener(final HeroSelectDialog heroSelectDialog) {
        this.owner = heroSelectDialog;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        // The selection is applied to the dialog before it is dismissed.
        HeroSelectDialog.applySelection(this.owner);
        this.owner.dismiss();
    }
}
