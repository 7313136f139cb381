/*
 * Handles a press on an entry button. It plays sound 1007, then looks up the ItemSlot at slotIndex
 * in the shared EntryPool. If that slot exists, it opens CraftHelper's confirm view for the slot's
 * item, anchored at the button's centre, with the last flag set to true.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class EntryPanelClickListener implements ActionButtonHandler {
   private final int slotIndex;
   final GemPanel owner;

   EntryPanelClickListener(GemPanel owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      // The bound test is <= length - 1, so an index equal to the length (for example 4 with 4
      // entries) does nothing instead of throwing. A null slot inside the range is also ignored.
      if (EntryPool.getInstance().getEntries() != null && this.slotIndex <= EntryPool.getInstance().getEntries().length - 1) {
         ItemSlot slot = EntryPool.getInstance().getEntries()[this.slotIndex];
         if (slot != null) {
            CraftHelper.showConfirm(slot.getItem(), button.getScreenX() + button.getWidth() / 2, button.getScreenY() + button.getHeight() / 2, true);
         }

      }
   }
}
