/*
 * Copies the checkbox state into the flush-pending flag of the shared DayQuestWindow, where
 * QuestActionListener reads it later.
 */
package com.ralbero.dailytask;

import com.ralbero.ui.CheckListener;

final class AutoFlushListener
  implements CheckListener
{
  AutoFlushListener(DayTaskWindow paramDayTaskWindow)
  {
  }

  @Override
  public final void onCheckedChanged(boolean paramBoolean)
  {
    DayQuestWindow.getInstance().setFlushPending(paramBoolean);
  }
}
