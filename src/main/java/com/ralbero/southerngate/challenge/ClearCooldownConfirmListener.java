/*
 * Handles the RechargeDialog buttons for clearing the cooldown. A button whose text matches the
 * fixed label dismisses the window stored as its user data; any other button sends packet 13058.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class ClearCooldownConfirmListener implements ActionButtonHandler {
   final ClearCooldownClickListener outer;

   ClearCooldownConfirmListener(ClearCooldownClickListener outer) {
      this.outer = outer;
   }

   @Override
   public final void onAction(ActionButton button) {
      // Calling equalsIgnoreCase on the literal means a null button text counts as no match and
      // falls through to sending.
      if("\u53d6\u6d88".equalsIgnoreCase(button.getText())) {
         ((Window)button.getUserData()).dismiss();
      } else {
         Packet.create(13058).send();
      }
   }
}
