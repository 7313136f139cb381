/*
 * Moves the picker back one page on a press. Nothing happens at index 0, so the index never goes
 * negative.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.ItemPicker;

final class LeftArrowClickListener implements ActionButtonHandler
{
  final WorldActivity outer;

   LeftArrowClickListener(WorldActivity worldActivity, ItemPicker itemPicker) {
	 outer = worldActivity;
	   
     listPanel = itemPicker;
   }

   @Override
   public final void onAction(ActionButton button) {
     if (listPanel.getSelectedIndex() - 1 >= 0) {
       listPanel.setSelectedIndex((byte)(listPanel.getSelectedIndex() - 1));
     }
   }

   private final ItemPicker listPanel;
}
