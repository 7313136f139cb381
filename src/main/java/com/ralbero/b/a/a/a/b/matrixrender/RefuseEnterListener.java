/*
 * Button handler that sends the bare request 12328 and then closes the AnimatedScreen held in the
 * button's user data; the request goes out before the close.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefuseEnterListener
  implements ActionButtonHandler
{
  final TeamPacketHandler owner;

  RefuseEnterListener(TeamPacketHandler paramTeamPacketHandler)
  {
    owner = paramTeamPacketHandler;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    Packet.create(12328).send();
    ((AnimatedScreen)paramActionButton.getUserData()).close();
  }
}
