/*
 * A button handler that only dismisses the owning DayTaskWindow; it sends nothing itself.
 */
package com.ralbero.dailytask;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RefreshClickListener
  implements ActionButtonHandler
{
  private final DayTaskWindow outer;

  RefreshClickListener(DayTaskWindow paramDayTaskWindow)
  {
    this.outer = paramDayTaskWindow;
  }

  @Override
  public final void onAction(ActionButton paramButton)
  {
    this.outer.dismiss();
  }
}
