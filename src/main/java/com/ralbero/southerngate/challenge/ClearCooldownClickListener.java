/*
 * Opens the shared RechargeDialog to pay for ending the cooldown. After a click sound it sets the
 * prompt, the clear-cooldown cost from ChallengeState and the byte 2. It then attaches a
 * ClearCooldownConfirmListener as the confirm action and centres the dialog on the tapped button.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClearCooldownClickListener implements ActionButtonHandler {
   final ChallengeWindow outer;

   ClearCooldownClickListener(ChallengeWindow outer) {
      this.outer = outer;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      RechargeDialog dialog = RechargeDialog.getInstance();
      int cost = ChallengeState.getInstance().getClearCooldownCost();
      ChallengeState.getInstance().getClearCooldownFee();
      dialog.setPayment("\u7acb\u5373\u6d88\u9664\u51b7\u5374\u65f6\u95f4?", cost, (byte)2);
      RechargeDialog.getInstance().setConfirmAction(new ClearCooldownConfirmListener(this));
      RechargeDialog.getInstance().setCenter(button.getScreenX() + button.getWidth() / 2, button.getScreenY() + button.getHeight() / 2);
      RechargeDialog.getInstance().start();
   }
}
