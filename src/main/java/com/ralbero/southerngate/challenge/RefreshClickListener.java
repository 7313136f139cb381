/*
 * Opens the shared RechargeDialog to pay for more challenges. After a click sound it sets the
 * prompt, the refresh cost from ChallengeState and the byte 2. It then attaches a
 * RefreshConfirmListener as the confirm action and centres the dialog on the tapped button.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshClickListener implements ActionButtonHandler {
   final ChallengeWindow outer;

   RefreshClickListener(ChallengeWindow outer) {
      this.outer = outer;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      RechargeDialog dialog = RechargeDialog.getInstance();
      int cost = ChallengeState.getInstance().getRefreshCost();
      ChallengeState.getInstance().getRefreshFee();
      dialog.setPayment("\u7acb\u5373\u5237\u65b0\u6311\u6218\u6b21\u6570?", cost, (byte)2);
      RechargeDialog.getInstance().setConfirmAction(new RefreshConfirmListener(this));
      RechargeDialog.getInstance().setCenter(button.getScreenX() + button.getWidth() / 2, button.getScreenY() + button.getHeight() / 2);
      RechargeDialog.getInstance().start();
   }
}
