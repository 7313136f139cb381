/*
 * Handles the spend-tip dialog's confirm button: it starts the battle on CampBattlePanel only if
 * that panel is open, then dismisses the dialog either way.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmClickListener implements ActionButtonHandler {
   final SpendTipDialog dialog;

   ConfirmClickListener(SpendTipDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onAction(ActionButton button) {
      if(CampBattlePanel.isOpen()) {
         CampBattlePanel.getInstance().startBattle();
      }

      this.dialog.dismiss();
   }
}
