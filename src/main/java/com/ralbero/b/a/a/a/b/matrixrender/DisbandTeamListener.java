/*
 * Button handler that sends the payload-free request 12336 when TeamManager.hasReadyMember finds
 * the current player's id in a visible shortcut slot; otherwise it shows a floating text saying
 * only the team leader can disband the team.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class DisbandTeamListener
  implements ActionButtonHandler
{
  final TeamRoomScreen owner;

  DisbandTeamListener(TeamRoomScreen paramTeamRoomScreen)
  {
    owner = paramTeamRoomScreen;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    if (TeamManager.getInstance().hasReadyMember())
    {
      Packet.create(12336).send();
      return;
    }

    new FloatingText("只有队长才能解散队伍!", 16711680, 0).start();
  }
}
