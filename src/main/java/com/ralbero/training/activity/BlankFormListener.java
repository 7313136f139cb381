/*
 * A ButtonPressListener whose drag-enter, drag-exit, press and release callbacks all do nothing.
 * TrainingPanel attaches one to every activity button, and the click work is done by
 * ActivityClickHandler.
 */
package com.ralbero.training.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

final class BlankFormListener implements ButtonPressListener {
   final TrainingPanel panel;

   BlankFormListener(TrainingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onDragEnter(ActionButton button) {
   }

   @Override
   public final void onDragExit(ActionButton button) {
   }

   @Override
   public final void onPress(ActionButton button) {
   }

   @Override
   public final void onRelease(ActionButton button) {
   }
}
