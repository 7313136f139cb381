/*
 * Confirm button of the leave-team prompt: it sends the same 16930 packet with the max-players
 * value, then dismisses the dialog from the button's user data and the team battle window.
 */
package com.ralbero.teambattle;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class ConfirmLeaveDialogAction implements ActionButtonHandler {
   ConfirmLeaveDialogAction(TeamBattleWindow window) {
      this.owner = window;
   }

   @Override
   public final void onAction(ActionButton button) {
      Packet packet = Packet.create(16930);
      packet.getTrailer().writeInt(MatchmakingState.getInstance().getMaxPlayers());
      packet.send();
      ((Window)button.getUserData()).dismiss();
      this.owner.dismiss();
   }

   final TeamBattleWindow owner;
}
