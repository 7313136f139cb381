/*
 * Sends one review packet per chosen guild applicant, each marked with the value 2, when its
 * button fires. onAction reads the applicant list from GuildData. It then uses the
 * ApplyReviewPanel's selectAll flag or its selected array to pick entries. If nothing is sent, it
 * shows an info dialog instead.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongListEntry;
import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

import java.util.Vector;

final class AuditRejectListener
  implements ActionButtonHandler
{
  final ApplyReviewPanel outer;

  AuditRejectListener(ApplyReviewPanel paramApplyReviewPanel)
  {
    this.outer = paramApplyReviewPanel;
  }

  @Override
  public final void onAction(ActionButton paramActionButton)
  {
    int i = 0;
    Vector localVector = GuildData.getInstance().getMyGuild().getApplicants();
    // With selectAll set, a packet goes out for every applicant and the selection state is left as
    // it is. With an empty list, the dialog is shown instead.
    if (this.outer.selectAll)
    {
      if (localVector.size() != 0)
      {
        for (; i < localVector.size(); i++)
        {
          // This packet matches AuditAcceptListener's except that 2 replaces 1 in both the trailer
          // and the body: timestamp and 2 in the trailer; name, 2 and id in the body.
          Packet localPacket1 = Packet.create(12679);
          localPacket1.getTrailer().write(((TongListEntry)localVector.get(i)).getTimestamp());
          localPacket1.getTrailer().write(2);
          localPacket1.getBody().write(((TongListEntry)localVector.get(i)).getName());
          localPacket1.getBody().write(2);
          localPacket1.getBody().writeValue(((TongListEntry)localVector.get(i)).getId());
          localPacket1.send();
        }
        return;
      }
      OverlayManager.showInfoDialog("申请审核", "<c=0xFF0000>请至少选中一条待审核的信息。</c>");
    }
    else
    {
      int j;
      // Flags are indexed like the applicant list, so selected[k] maps to get(k). Each sent entry
      // is flagged as handled in j and has its selection cleared. A null or all-false array leaves
      // j at 0 and shows the dialog.
      if (this.outer.selected != null)
      {
        j = 0;
        for (int k = 0; k < this.outer.selected.length; k++)
          if (this.outer.selected[k])
          {
            j = 1;
            this.outer.selected[k] = false;
            Packet localPacket2 = Packet.create(12679);
            localPacket2.getTrailer().write(((TongListEntry)localVector.get(k)).getTimestamp());
            localPacket2.getTrailer().write(2);
            localPacket2.getBody().write(((TongListEntry)localVector.get(k)).getName());
            localPacket2.getBody().write(2);
            localPacket2.getBody().writeValue(((TongListEntry)localVector.get(k)).getId());
            localPacket2.send();
          }
      }
      else
        j = 0;
      if (j == 0)
        OverlayManager.showInfoDialog("申请审核", "<c=0xFF0000>请至少选中一条待审核的信息。</c>");
    }
  }
}
