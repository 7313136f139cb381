/*
 * Default handler for CountdownAlert's confirm button when no onConfirm handler was given; any
 * press dismisses the alert.
 */
package com.ralbero.game.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class AlertCloseListener implements ActionButtonHandler
{
final CountdownAlert alert;

AlertCloseListener(final CountdownAlert alert) {
    this.alert = alert;
}

@Override
public final void onAction(final ActionButton v) {
    this.alert.dismiss();
}
}
