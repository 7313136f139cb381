package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.battle.hud.TabDispatcher;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * CrisisPanel's tab buttons carry the menu labels "天庭危机奖励" and "天庭危机排名", which
 * TabDispatcher routes to the reward window and the rank window.
 */
final class CommandTrigger implements ActionButtonHandler {
   final CrisisPanel owner;

   CommandTrigger(CrisisPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      TabDispatcher.dispatchCommand(button);
   }
}
