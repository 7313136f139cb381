/*
 * Copies the spend-tip checkbox into CampBattleState: each change writes the checked value
 * straight to tipDisabled.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.ui.CheckListener;

final class NoTipToggleListener implements CheckListener {
   final SpendTipDialog dialog;

   NoTipToggleListener(SpendTipDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onCheckedChanged(boolean checked) {
      CampBattleState.getInstance().setTipDisabled(checked);
   }
}
