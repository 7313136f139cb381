/*
 * Handles the spend-tip dialog's cancel button: it sets tipDisabled back to false, undoing a
 * checked box, and then dismisses the dialog.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CancelClickListener implements ActionButtonHandler {
   final SpendTipDialog dialog;

   CancelClickListener(SpendTipDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onAction(ActionButton button) {
      CampBattleState.getInstance().setTipDisabled(false);
      this.dialog.dismiss();
   }
}
