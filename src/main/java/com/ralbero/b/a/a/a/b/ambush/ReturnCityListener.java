/*
 * Handles a tap on CrisisPanel's return button by opening an overlay whose ReturnCityTaskCallback
 * sends the return request only once the player confirms.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ReturnCityListener implements ActionButtonHandler {
   final CrisisPanel owner;

   ReturnCityListener(CrisisPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      OverlayManager.renderOverlay(new ReturnCityTaskCallback(this.owner));
   }
}
