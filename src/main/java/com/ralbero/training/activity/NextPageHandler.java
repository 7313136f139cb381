/*
 * Moves the pager one page forward on click and stops at the last page, computed the same way
 * NextArrowPainter grays its arrow.
 */
package com.ralbero.training.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.ItemPicker;

import java.util.Vector;

final class NextPageHandler implements ActionButtonHandler {
   final TrainingPanel panel;
   private final ItemPicker pager;
   private final Vector activities;

   NextPageHandler(TrainingPanel panel, ItemPicker pager, Vector activities) {
      this.panel = panel;
      this.pager = pager;
      this.activities = activities;
   }

   @Override
   public final void onAction(ActionButton button) {
      // With 4 activities the last index is 6 / 3 - 1 = 1, so a click moves from 0 to 1 and
      // further clicks do nothing.
      if(this.pager.getSelectedIndex() + 1 <= (this.activities.size() + 2) / 3 - 1) {
         this.pager.setSelectedIndex((byte)(this.pager.getSelectedIndex() + 1));
      }
   }
}
