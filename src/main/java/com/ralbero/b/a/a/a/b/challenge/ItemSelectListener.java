package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ItemSelectListener
  implements ActionButtonHandler
{
  
  EmpowermentScreen2 urUrl;
  
  ItemSelectListener(EmpowermentScreen2 EmpowermentScreen2)
  {
    this.urUrl = EmpowermentScreen2;
  }
  
  @Override
  public final void onAction(ActionButton caller)
  {
    if (caller.getUserData() != null) {
      this.urUrl.openStage((LayerReward)caller.getUserData(), caller.getPosX(), caller.getPosY());
    }
  }
  
}
