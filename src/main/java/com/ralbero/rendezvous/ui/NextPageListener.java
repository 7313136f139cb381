package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.ItemPicker;

import java.util.List;

final class NextPageListener implements ActionButtonHandler {
   final RendezvousWindow owner;
   private final ItemPicker pager;
   private final List items;

   NextPageListener(RendezvousWindow owner, ItemPicker pager, List items) {
      this.owner = owner;
      this.pager = pager;
      this.items = items;
   }

   @Override
   public final void onAction(ActionButton button) {
      // Moves forward only while a later page exists; otherwise it only disables the button.
      // The index is narrowed to a byte.
      if (this.pager.getSelectedIndex() + 1 <= this.items.size() - 1) {
         button.setDisabled(false);
         this.pager.setSelectedIndex((byte)(this.pager.getSelectedIndex() + 1));
      } else {
         button.setDisabled(true);
      }
   }
}
