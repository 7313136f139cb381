package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class LeaveTeamListener
  implements ActionButtonHandler
{
  final TeamPanel2 owner;

  LeaveTeamListener(TeamPanel2 paramTeamPanel2)
  {
    owner = paramTeamPanel2;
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
