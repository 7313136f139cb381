package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Handles the invite action for one member slot of a TeamPanel.
 */
final class InviteMemberHandler
  implements ActionButtonHandler
{
  private final TeamMemberInfo helper;
  final TeamPanel owner;

  InviteMemberHandler(TeamPanel panel, TeamMemberInfo memberInfo)
  {
    this.owner = panel;
    this.helper = memberInfo;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    button.setDisabled(true);
    Packet packet = Packet.create(12321);
    // The player id goes into both trailer and body.
    packet.getTrailer().writeInt(this.helper.getPlayerId());
    packet.getBody().writeInt(this.helper.getPlayerId());
    packet.send();
    this.helper.setInviting(true);
  }
}
