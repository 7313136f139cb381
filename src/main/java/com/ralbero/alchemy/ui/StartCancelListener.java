/*
 * Handles the start dialog's cancel button: it dismisses the dialog, then sets RefineManager's
 * processing flag to false, which undoes a ticked checkbox.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StartCancelListener implements ActionButtonHandler {
  final RefineStartDialog owner;

  StartCancelListener(RefineStartDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onAction(ActionButton button) {
    this.owner.dismiss();
    RefineManager.getInstance().setProcessing(false);
  }
}
