/*
 * Once the watched window reaches its closing state, this dismisses each open treasure compose,
 * slot and purchase window and resets the loaded treasure data. Any other state change is ignored.
 */
package com.ralbero.treasure.ui;

import com.ralbero.treasure.compose.PurchaseConfirmWindow;
import com.ralbero.treasure.compose.TreasureComposeWindow;
import com.ralbero.treasure.compose.TreasureSlotWindow;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class CloseAllPanelsListener implements WindowListener {
  final TreasurePanel owner;
  
  CloseAllPanelsListener(TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void onStateChanged(Window window, byte stateCode) {
    // Reads the window's state field rather than the stateCode argument.
    if (window.state == Window.WINDOW_STATE_CLOSING) {
      // Each window is dismissed only when open, so if none is open nothing happens.
      if (TreasureComposeWindow.isOpen())
        TreasureComposeWindow.getInstance().dismiss();
      if (TreasureDataReceiver.isLoaded()) {
        TreasureDataReceiver.getInstance();
        TreasureDataReceiver.reset();
      }
      if (TreasureSlotWindow.isOpen())
        TreasureSlotWindow.getInstance().dismiss();
      if (PurchaseConfirmWindow.isOpen())
        PurchaseConfirmWindow.getInstance().dismiss();
    }
  }
}
