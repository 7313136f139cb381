/*
 * Handles the leave choice. It closes the team battle window if it is open, then dismisses the
 * window stored in the pressed button's user data, which must therefore hold a Window.
 */
package com.ralbero.teambattle;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class LeaveBattleListener implements ActionButtonHandler {
   final TeamBattleMessageHandler owner;

   LeaveBattleListener(TeamBattleMessageHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      if(TeamBattleWindow.isOpen()) {
         TeamBattleWindow.getInstance().dismiss();
      }

      ((Window)button.getUserData()).dismiss();
   }
}
