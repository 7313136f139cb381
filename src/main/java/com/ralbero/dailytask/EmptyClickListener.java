/*
 * A button handler that does nothing; DayTaskWindow attaches it when the VIP requirement isn't
 * met.
 */
package com.ralbero.dailytask;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EmptyClickListener
  implements ActionButtonHandler
{
  EmptyClickListener(DayTaskWindow paramDayTaskWindow)
  {
  }

  @Override
  public final void onAction(ActionButton paramButton)
  {
  }
}
