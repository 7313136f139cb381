/*
 * Handles a press on a gem socket. It plays sound 1007, takes the owner panel's selected
 * UpgradeTrack, and reads socket slotIndex from that track's config. It then opens CraftHelper's
 * confirm view for the card linked into that socket, centred on the button, with the last flag set
 * to false.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.equip.upgrade.CardSlot;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class GemClickListener implements ActionButtonHandler {
   private final int slotIndex;
   final GemPanel owner;

   GemClickListener(GemPanel owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      UpgradeTrack track = this.owner.getSelectedItem();
      // Nothing happens when there is no selected track, when the socket array is null or empty,
      // or when the index is past its end. A socket with no linked card is skipped below.
      if (track != null && track.getConfig().getSlots() != null && track.getConfig().getSlots().length != 0 && this.slotIndex <= track.getConfig().getSlots().length - 1) {
         CardSlot slot = track.getConfig().getSlots()[this.slotIndex];
         if (slot.getLinkedCard() != null) {
            CraftHelper.showConfirm(slot.getLinkedCard(), button.getScreenX() + button.getWidth() / 2, button.getScreenY() + button.getHeight() / 2, false);
         }

      }
   }
}
