/*
 * Button handler that opens the quest guide for the task currently held in DayTaskState; the
 * window argument is not stored.
 */
package com.ralbero.dailytask;

import com.ralbero.quest.QuestGuidePanel;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ClaimClickListener
  implements ActionButtonHandler
{
  private final DayTaskState state;

  ClaimClickListener(DayQuestWindow paramDayQuestWindow, DayTaskState paramDayTaskState)
  {
    this.state = paramDayTaskState;
  }

  @Override
  public final void onAction(ActionButton button)
  {
    // The task is looked up at click time, so a task replaced by a later packet is the one opened.
    QuestGuidePanel.openQuest(this.state.getCurrentTask()); }
}
