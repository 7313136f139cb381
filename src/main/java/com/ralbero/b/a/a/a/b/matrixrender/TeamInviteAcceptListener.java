package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TeamInviteAcceptListener
  implements ActionButtonHandler
{
  final TeamPacketHandler owner;
  private final int slotIndex;

  TeamInviteAcceptListener(TeamPacketHandler paramTeamPacketHandler, int paramInt)
  {
    owner = paramTeamPacketHandler;
    this.slotIndex = paramInt;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    // The team panel is closed before the 12322 request goes out. The screen in the button's user
    // data is closed last.
    TeamRoomScreen.getInstance().dismiss();

    Packet packet = Packet.create(12322);
    packet.getTrailer().writeInt(this.slotIndex);
    packet.send();
    ((AnimatedScreen)paramActionButton.getUserData()).close();
  }
}
