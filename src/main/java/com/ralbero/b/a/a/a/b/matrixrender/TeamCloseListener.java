/*
 * Window listener that calls TeamManager.reset once the window reports the disposed state,
 * clearing rows, slots, shortcut slots and members; other state changes are ignored.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class TeamCloseListener
  implements WindowListener
{
  final TeamPacketHandler owner;

  TeamCloseListener(TeamPacketHandler paramTeamPacketHandler)
  {
    owner = paramTeamPacketHandler;
  }

  @Override
  public final void onStateChanged(Window paramWindow, byte paramByte)
  {
    if (paramByte == Window.WINDOW_STATE_DISPOSED)
      TeamManager.getInstance().reset();
  }
}
