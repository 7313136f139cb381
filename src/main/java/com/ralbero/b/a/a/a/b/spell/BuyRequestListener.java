/*
 * Handles a press on the buy button in the spell details. It plays the click sound, then either
 * refuses with a floating message once the daily purchase limit is used up, or fills the shared
 * recharge dialog with the offer text and price and shows it.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BuyRequestListener implements ActionButtonHandler {
   BuyRequestListener(SpellPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      // A limit of -1 means no limit; otherwise, with a limit of 3 and 3 purchases made, only the
      // floating message is shown.
      if (SpellCooldownManager.getInstance().getDailyPurchaseLimit() != -1 && SpellCooldownManager.getInstance().getPurchaseCount() >= SpellCooldownManager.getInstance().getDailyPurchaseLimit()) {
         (new FloatingText("每日最多只能购买" + SpellCooldownManager.getInstance().getDailyPurchaseLimit() + "次技能点", 16711680, 0)).show();
      } else {
         RechargeDialog dialog = RechargeDialog.getInstance();
         String message = "" + "立即购买" + SpellCooldownManager.getInstance().getMaxSpellPoints() + "技能点?";
         int price = SpellCooldownManager.getInstance().getPurchasePrice();
         SpellCooldownManager.getInstance().getLearnedCount();
         dialog.setPayment(message, price, (byte)2);
         // The confirm action is set before show, so a press on the dialog's confirm button sends
         // the purchase request.
         RechargeDialog.getInstance().setConfirmAction(new BuyConfirmListener(this));
         RechargeDialog.getInstance().show();
      }
   }

   final SpellPanel panel;
}
