/*
 * Closes the ranking window when its close button fires, acting on the current singleton from
 * getInstance rather than on the window held in its field.
 */
package com.ralbero.ranklist;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CloseListener implements ActionButtonHandler {
   final RankListWindow window;

   CloseListener(RankListWindow rankListWindow) {
      this.window = rankListWindow;
   }

   @Override
   public final void onAction(ActionButton actionButton) {
      RankListWindow.getInstance().dismiss();
   }
}
