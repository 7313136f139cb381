package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.ItemPicker;

final class PrevPageListener implements ActionButtonHandler {
   final RendezvousWindow owner;
   private final ItemPicker pager;

   PrevPageListener(RendezvousWindow owner, ItemPicker pager) {
      this.owner = owner;
      this.pager = pager;
   }

   @Override
   public final void onAction(ActionButton button) {
      // Moves back one page; on the first page it only disables the button. The index is
      // narrowed to a byte.
      if (this.pager.getSelectedIndex() - 1 >= 0) {
         button.setDisabled(false);
         this.pager.setSelectedIndex((byte)(this.pager.getSelectedIndex() - 1));
      } else {
         button.setDisabled(true);
      }
   }
}
