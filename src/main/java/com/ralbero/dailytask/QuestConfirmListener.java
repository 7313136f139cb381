/*
 * Handles a choice in the dialog opened by QuestActionListener. It plays a sound and sends request
 * 12648 only for the matching label. It then closes both the dialog and the quest window, whatever
 * the choice.
 */
package com.ralbero.dailytask;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class QuestConfirmListener
  implements ActionButtonHandler
{
  private final DayQuestWindow outer;

  QuestConfirmListener(DayQuestWindow paramDayQuestWindow)
  {
    this.outer = paramDayQuestWindow;
  }

  @Override
  public final void onAction(ActionButton paramButton)
  {
    SoundBank.getInstance().play(1007);
    if ("".equalsIgnoreCase(paramButton.getText()))
    {
      Packet.create(12648).send();
    }
    // The dialog is closed through the button's manager first, then the quest window itself.
    paramButton.getManager().dismiss();
    this.outer.dismiss();
  }
}
