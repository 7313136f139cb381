/*
 * Handles the refresh button by re-sending request 12325 for the currently selected checkpoint,
 * the same request that onInit and CheckpointSelectListener send.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

final class RefreshHandler
  implements ActionButtonHandler
{
  final TeamCreatePanel owner;

  RefreshHandler(TeamCreatePanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    Vector slots = TeamManager.getInstance().getSlots();
    Packet packet = Packet.create(12325);
    // With no slots the list has no selection to read, so id 0 is sent instead.
    if (slots.size() == 0)
      packet.getTrailer().writeInt(0);
    else
      packet.getTrailer().writeInt(((TeamSlot)slots.elementAt(this.owner.checkpointList.getSelectedIndex())).getId());
    packet.getBody().writeBoolean(true);
    packet.send();
  }
}
