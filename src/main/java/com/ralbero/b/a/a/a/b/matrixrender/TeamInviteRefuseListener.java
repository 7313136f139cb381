/*
 * Button handler that sends request 12323 with the slot index given at construction, then closes
 * the AnimatedScreen in the button's user data. Unlike the accept handler it leaves TeamRoomScreen
 * open.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TeamInviteRefuseListener
  implements ActionButtonHandler
{
  final TeamPacketHandler owner;
  private final int slotIndex;

  TeamInviteRefuseListener(TeamPacketHandler paramTeamPacketHandler, int paramInt)
  {
    owner = paramTeamPacketHandler;
    this.slotIndex = paramInt;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    Packet packet = Packet.create(12323);
    packet.getTrailer().writeInt(this.slotIndex);
    packet.send();
    ((AnimatedScreen)paramActionButton.getUserData()).close();
  }
}
