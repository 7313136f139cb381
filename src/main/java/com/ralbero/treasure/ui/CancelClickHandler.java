/*
 * Plays the click sound and dismisses the compound dialog that owns this handler when its cancel
 * button is clicked.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CancelClickHandler implements ActionButtonHandler {
   final CompoundDialog owner;

   CancelClickHandler(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      this.owner.dismiss();
   }
}
