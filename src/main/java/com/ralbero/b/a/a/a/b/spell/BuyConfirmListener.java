/*
 * Confirm action of the skill-point purchase dialog: pressing it shows the loading overlay and
 * then sends request packet 13062 with no data attached.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BuyConfirmListener implements ActionButtonHandler {
   BuyConfirmListener(BuyRequestListener parentListener) {
      this.parentListener = parentListener;
   }

   @Override
   public final void onAction(ActionButton button) {
      OverlayManager.showLoadingDialog();
      Packet.create(13062).send();
   }

   final BuyRequestListener parentListener;
}
