/*
 * Forwards a button press to the trial screen's openStage with the button's LayerReward and
 * position; buttons without data do nothing.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ItemSelectListener
  implements ActionButtonHandler
{
  
  EmpowermentTrialScreen urUrl;
  
  ItemSelectListener(EmpowermentTrialScreen EmpowermentTrialScreen)
  {
    this.urUrl = EmpowermentTrialScreen;
  }
  
  @Override
  public final void onAction(ActionButton caller)
  {
    if (caller.getUserData() != null) {
      this.urUrl.openStage((LayerReward)caller.getUserData(), caller.getPosX(), caller.getPosY());
    }
  }
  
}
