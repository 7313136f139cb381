/*
 * Confirm action for the refresh dialog: any button routed here sends packet 13057, with no check
 * of which button was pressed.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshConfirmListener implements ActionButtonHandler {
   final RefreshClickListener outer;

   RefreshConfirmListener(RefreshClickListener outer) {
      this.outer = outer;
   }

   @Override
   public final void onAction(ActionButton button) {
      Packet.create(13057).send();
   }
}
