/*
 * Copies the start dialog's checkbox state into RefineManager's processing flag, which the cancel
 * button resets.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.CheckListener;

final class StartPromptToggleListener implements CheckListener {
  final RefineStartDialog owner;

  StartPromptToggleListener(RefineStartDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    RefineManager.getInstance().setProcessing(checked);
  }
}
