/*
 * Confirm button of the leave-activity dialog: it sends packet 16930 with the matchmaking
 * max-players value, then dismisses the dialog and the team battle window reached through its
 * LeaveTeamConfirmAction owner.
 */
package com.ralbero.teambattle;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class ConfirmLeaveAction implements ActionButtonHandler {
   ConfirmLeaveAction(LeaveTeamConfirmAction action) {
      this.owner = action;
   }

   @Override
   public final void onAction(ActionButton button) {
      Packet packet = Packet.create(16930);
      packet.getTrailer().writeInt(MatchmakingState.getInstance().getMaxPlayers());
      packet.send();
      ((Window)button.getUserData()).dismiss();
      this.owner.owner.dismiss();
   }

   final LeaveTeamConfirmAction owner;
}
