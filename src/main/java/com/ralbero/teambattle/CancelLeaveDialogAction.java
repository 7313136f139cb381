/*
 * Cancel button of the leave-team prompt: it dismisses the window held in the button's user data
 * and nothing else, so the team window stays open.
 */
package com.ralbero.teambattle;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class CancelLeaveDialogAction implements ActionButtonHandler {
   CancelLeaveDialogAction(TeamBattleWindow window) {
      this.owner = window;
   }

   @Override
   public final void onAction(ActionButton button) {
      ((Window)button.getUserData()).dismiss();
   }

   final TeamBattleWindow owner;
}
