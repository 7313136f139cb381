/*
 * Handles a click by playing sound cue 1007 and starting RuleWindow. getInstance() reuses an open
 * rules window or builds a new one after cancel().
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.app.sound.SoundBank;

final class ShowRuleListener implements ActionButtonHandler {
   final RendezvousWindow owner;

   ShowRuleListener(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      RuleWindow.getInstance().start();
   }
}
