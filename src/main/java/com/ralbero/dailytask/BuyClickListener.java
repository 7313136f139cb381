/*
 * Button handler that sends the flush request through DayQuestWindow and then dismisses the
 * DayTaskWindow that owns the button.
 */
package com.ralbero.dailytask;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class BuyClickListener
  implements ActionButtonHandler
{
  private final DayTaskWindow outer;

  BuyClickListener(DayTaskWindow paramDayTaskWindow)
  {
    this.outer = paramDayTaskWindow;
  }

  @Override
  public final void onAction(ActionButton paramButton)
  {
    // getInstance creates the quest window singleton if none exists yet.
    DayQuestWindow.getInstance();
    DayQuestWindow.showFlushMessage();
    this.outer.dismiss();
  }
}
