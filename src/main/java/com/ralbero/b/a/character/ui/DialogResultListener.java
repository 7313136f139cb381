/*
 * Waits for the server list window to report that it has been disposed, and then starts the
 * character creation screen, building it first if needed.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class DialogResultListener implements WindowListener {

  final SlotClickListener clickHandler;

  DialogResultListener(SlotClickListener handler) {
    this.clickHandler = handler;
  }

  @Override
  public final void onStateChanged(Window window, byte state) {
    if (state == Window.WINDOW_STATE_DISPOSED)
      CharacterCreateScreen.getInstance().start();
  }
}
