package com.ralbero.guild.dialog;

import com.ralbero.guild.MatrixPanel;
import com.ralbero.ui.ActionButton;

final class ApplyCloseListener implements com.ralbero.ui.ActionButtonHandler {
   final RecruitDialog dialog;

   ApplyCloseListener(RecruitDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Forwards the summon action only when MatrixPanel.isOpen() holds; the recruit dialog is
    * dismissed either way.
    */
   @Override
   public final void onAction(ActionButton button) {
      if(MatrixPanel.isOpen()) {
         MatrixPanel.getInstance().onSummonClicked();
      }

      this.dialog.dismiss();
   }
}
