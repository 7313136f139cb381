/*
 * Starts the EmpowermentTrialScreen singleton, then dismisses the six-art window through its
 * static getInstance rather than through owner.
 */
package com.ralbero.art.exchange;

import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TrainClickListener implements ActionButtonHandler {
   final SixArtWindow owner;

   TrainClickListener(SixArtWindow owner) {
      this.owner = owner;
   }

   @Override
public final void onAction(ActionButton button) {
      EmpowermentTrialScreen.getInstance().start();
      SixArtWindow.getInstance().dismiss();
   }
}
