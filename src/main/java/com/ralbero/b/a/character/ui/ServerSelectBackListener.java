/*
 * Button handler that closes the server select screen it was built with; unlike its sibling
 * listeners, it plays no click sound first.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ServerSelectBackListener implements ActionButtonHandler {

  final ServerSelectScreen screen;

  ServerSelectBackListener(ServerSelectScreen screen) {
    this.screen = screen;
  }

  /**
   * ServerSelectScreen does not override dismiss, so AnimatedScreen's dismiss runs.
   */
  @Override
  public final void onAction(ActionButton button) {
    this.screen.dismiss();
  }
}
