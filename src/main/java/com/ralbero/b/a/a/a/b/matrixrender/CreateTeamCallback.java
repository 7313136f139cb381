/*
 * Runs when the team room window changes state. On a change to foreground it sends request 12320
 * with the id of the checkpoint selected in the creating panel's list and an empty string.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

import java.util.Vector;

final class CreateTeamCallback
  implements WindowListener
{
  final CreateTeamClickHandler owner;

  CreateTeamCallback(CreateTeamClickHandler handler)
  {
    this.owner = handler;
  }

  @Override
  public final void onStateChanged(Window window, byte state)
  {
    if (state == Window.WINDOW_STATE_FOREGROUND)
    {
      Vector slots = TeamManager.getInstance().getSlots();
      int checkpointId = 0;
      // The index returned by getSelectedIndex() picks the slot; with no slots the id stays 0.
      if (slots.size() > 0)
        checkpointId = ((TeamSlot)slots.get(this.owner.owner.checkpointList.getSelectedIndex())).getId();
      Packet packet = Packet.create(12320);
      packet.getTrailer().writeInt(checkpointId);
      packet.getTrailer().writeString("");
      packet.send();
    }
  }
}
