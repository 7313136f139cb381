/*
 * Waits for the slot window to be disposed, then reopens it at the stored position with the stored
 * slot. ItemClickHandler installs this listener just before dismissing an open slot window. That
 * way the singleton is moved to the new spot rather than started while still open.
 */
package com.ralbero.treasure.ui;

import com.ralbero.treasure.compose.TreasureSlotWindow;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class ConfirmMoveListener implements WindowListener {
  private final int positionX;
  private final int positionY;
  private final TreasureSlot card;
  final ItemClickHandler owner;
  
  ConfirmMoveListener (ItemClickHandler itemclickhandler, int x, int y,
		       TreasureSlot slot) {
    owner = itemclickhandler;
    positionX = x;
    positionY = y;
    card = slot;
  }
  
  @Override
  public final void onStateChanged(Window window, byte stateCode) {
    // Only the disposed state triggers this, after the old window is fully gone; earlier states
    // such as closing are ignored.
    if (window.state == Window.WINDOW_STATE_DISPOSED) {
      TreasureSlotWindow.getInstance().setPosX(positionX);
      TreasureSlotWindow.getInstance().setPosY(positionY);
      TreasureSlotWindow.getInstance().setSlot(card);
      TreasureSlotWindow.getInstance().start();
    }
  }
}
