/*
 * Cancel button of the leave-activity dialog: it dismisses only the window held in the button's
 * user data and leaves the team battle window open.
 */
package com.ralbero.teambattle;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class CancelLeaveAction implements ActionButtonHandler {
   CancelLeaveAction(LeaveTeamConfirmAction action) {
      this.owner = action;
   }

   @Override
   public final void onAction(ActionButton button) {
      ((Window)button.getUserData()).dismiss();
   }

   final LeaveTeamConfirmAction owner;
}
