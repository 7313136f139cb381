/*
 * Moves the pager one page back on click. At index 0 the check fails and the click has no effect,
 * so the index never goes below zero.
 */
package com.ralbero.training.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.ItemPicker;

final class PrevPageHandler implements ActionButtonHandler {
   final TrainingPanel panel;
   private final ItemPicker pager;

   PrevPageHandler(TrainingPanel panel, ItemPicker pager) {
      this.panel = panel;
      this.pager = pager;
   }

   @Override
   public final void onAction(ActionButton button) {
      if(this.pager.getSelectedIndex() - 1 >= 0) {
         this.pager.setSelectedIndex((byte)(this.pager.getSelectedIndex() - 1));
      }
   }
}
