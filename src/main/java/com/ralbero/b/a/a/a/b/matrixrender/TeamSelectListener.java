/*
 * Turns a table row click into join request 12324, carrying the clicked team's timestamp.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.RowClickListener;
import com.ralbero.ui.RowData;

final class TeamSelectListener
  implements RowClickListener
{
  final TeamCreatePanel owner;

  TeamSelectListener(TeamCreatePanel panel)
  {
    this.owner = panel;
  }

  @Override
  public final void onRowClick(RowData row, int column)
  {
    // the last column holds the join action
    if ((column == 3) && (row != null))
    {
      // The cast requires TeamManager's rows to be TeamRow instances.
      TeamRow teamRow = (TeamRow)row;
      Packet packet = Packet.create(12324);
      packet.getTrailer().writeLong(teamRow.getTimestamp());
      packet.send();
    }
  }
}
