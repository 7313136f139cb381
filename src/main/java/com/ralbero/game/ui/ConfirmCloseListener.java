/*
 * Fallback handler for CountdownConfirmDialog's OK button, used when its onConfirm is null; a
 * press only dismisses the dialog.
 */
package com.ralbero.game.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmCloseListener implements ActionButtonHandler
{
final CountdownConfirmDialog dialog;

ConfirmCloseListener(final CountdownConfirmDialog dialog) {
    this.dialog = dialog;
}

@Override
public final void onAction(final ActionButton selectedOption) {
    this.dialog.dismiss();
}
}
