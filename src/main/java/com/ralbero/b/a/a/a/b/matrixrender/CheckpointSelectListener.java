/*
 * When a checkpoint is chosen in the combo box, sends request 12325 with the slot's id and a true
 * flag. This is the same request RefreshHandler sends; a null selection sends nothing.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ComboSelectListener;

final class CheckpointSelectListener
  implements ComboSelectListener
{
  final TeamCreatePanel owner;

  CheckpointSelectListener(TeamCreatePanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final void onValueSet(Object value)
  {
    if (value != null)
    {
      TeamSlot slot = (TeamSlot)value;
      Packet packet = Packet.create(12325);
      packet.getTrailer().writeInt(slot.getId());
      packet.getBody().writeBoolean(true);
      packet.send();
    }
  }
}
