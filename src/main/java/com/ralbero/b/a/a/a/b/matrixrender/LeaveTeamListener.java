/*
 * Team room button handler that sends the bare request 12328 on every press, with no check of team
 * state beforehand.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LeaveTeamListener
  implements ActionButtonHandler
{
  final TeamRoomScreen owner;

  LeaveTeamListener(TeamRoomScreen paramTeamRoomScreen)
  {
    owner = paramTeamRoomScreen;
  }

  /**
   * Sends request 12328 with no payload. RefuseEnterListener sends the same id.
   */
  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    Packet.create(12328).send();
  }
}
