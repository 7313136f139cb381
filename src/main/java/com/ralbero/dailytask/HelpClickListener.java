/*
 * A button handler that sends request 12656; buildTaskList attaches it when the current task has
 * status 3.
 */
package com.ralbero.dailytask;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class HelpClickListener
  implements ActionButtonHandler
{
  HelpClickListener(DayQuestWindow paramDayQuestWindow)
  {
  }

  @Override
  public final void onAction(ActionButton paramButton)
  {
    Packet.create(12656).send();
  }
}
