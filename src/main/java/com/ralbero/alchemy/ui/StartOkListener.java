package com.ralbero.alchemy.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StartOkListener implements ActionButtonHandler {
  final RefineStartDialog owner;

  StartOkListener(RefineStartDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onAction(ActionButton button) {
    // Sends the refine request only when AlchemyScreen.isOpen() is true; the dialog is
    // dismissed either way.
    if (AlchemyScreen.isOpen()) {
      AlchemyScreen.getInstance().sendRefineRequest();
    }

    this.owner.dismiss();
  }
}
