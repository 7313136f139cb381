package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class EnterStageCallback
  implements WindowListener
{
  final TeamRoomScreen owner;

  EnterStageCallback(TeamRoomScreen paramTeamRoomScreen)
  {
    owner = paramTeamRoomScreen;
  }

  @Override
  public final void onStateChanged(Window paramWindow, byte paramByte)
  {
    // Only state 2 sends the request.
    if (paramByte == Window.WINDOW_STATE_FOREGROUND)
    {
      Packet packet = Packet.create(12289);
      // Needs a slot whose id equals the current team's level, since findSlot returns null
      // otherwise. The second int is always 0.
      packet.getTrailer().writeInt(TeamManager.getInstance().findSlot(TeamManager.getInstance().getCurrentTeam().getLevel()).getPosition());
      packet.getTrailer().writeInt(0);
      packet.send();
    }
  }
}
