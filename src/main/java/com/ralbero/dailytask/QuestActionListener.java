/*
 * Handles the action button built by DayQuestWindow.buildTaskList. The button's label picks one of
 * three actions: the flush request or opening DayTaskWindow, a two-choice confirmation dialog, or
 * request 12647.
 */
package com.ralbero.dailytask;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class QuestActionListener
  implements ActionButtonHandler
{
  private final DayQuestWindow outer;

  QuestActionListener(DayQuestWindow paramDayQuestWindow)
  {
    this.outer = paramDayQuestWindow;
  }

  @Override
  public final void onAction(ActionButton paramButton)
  {
    // Labels are tested in order, and only the first matching branch runs.
    if (paramButton.getText().equals("")) {
      // With the auto-flush box ticked, the request goes out directly without opening
      // DayTaskWindow.
      if (this.outer.flushPending)
      {
        DayQuestWindow.showFlushMessage();
      }
      else DayTaskWindow.getInstance().start();
    }
    else if (paramButton.getText().equals(""))
    {
      OverlayManager.showListDialog("", new String[] { "", "" }, new QuestConfirmListener(this.outer));
    }
    else if (paramButton.getText().equals(""))
    {
      Packet.create(12647).send();
    }
  }
}
