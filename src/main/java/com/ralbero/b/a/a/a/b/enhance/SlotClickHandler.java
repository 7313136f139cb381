/*
 * Acts on an entry button according to the label SlotActionLabeler last put on it. The combine
 * label opens CompoundWindow on the item's getDuration value, and the obtain label opens
 * CraftHelper's confirm view. The inlay label checks the bag count, the player's coins and the
 * owner's selected track before sending request 12422. A failed check shows a red FloatingText
 * message instead of sending anything.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.compound.CompoundWindow;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotClickHandler implements ActionButtonHandler {
   private final int slotIndex;
   final GemPanel owner;

   SlotClickHandler(GemPanel owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   @Override
   public final void onAction(ActionButton button) {
      SoundBank.getInstance().play(1007);
      // Same bound rule as the other entry handlers: an index at or past the array length does
      // nothing.
      if (EntryPool.getInstance().getEntries() != null && this.slotIndex <= EntryPool.getInstance().getEntries().length - 1) {
         ItemSlot slot = EntryPool.getInstance().getEntries()[this.slotIndex];
         if (slot != null && slot.getItem() != null) {
            // Labels are compared ignoring case. A label that matches none of the three does
            // nothing.
            if ("合成".equalsIgnoreCase(button.getText())) {
               // The source id must be set before start is called, so the window opens on this
               // item.
               CompoundWindow.getInstance().setSourceId(slot.getItem().getDuration());
               CompoundWindow.getInstance().start();
            } else if ("获取".equalsIgnoreCase(button.getText())) {
               CraftHelper.showConfirm(slot.getItem(), button.getScreenX() + button.getWidth() / 2, button.getScreenY() + button.getHeight() / 2, true);
            } else if ("镶嵌".equalsIgnoreCase(button.getText())) {
               if (slot.getItem() != null) {
                  // A zero getBagCount ends with the bag message. A getGameMoneyCost above the player's coins
                  // ends with the gold message, and no request is sent in either case.
                  if (slot.getBagCount() != 0) {
                     // Equal values pass. For example, a cost of 1500 with exactly 1500 coins goes
                     // on to send the request.
                     if (slot.getGameMoneyCost() <= GameManager.getInstance().getPlayerStats().getCoins()) {
                        if (this.owner.getSelectedItem() == null) {
                           return;
                        }
                        // Inlay request, carrying the start and end points of the fly-in effect
                        Packet packet = Packet.create(12422);
                        // The trailer carries a zero long, the track's first id and the slot's
                        // kind byte. The body carries the first id, slotIndex and two screen
                        // points.
                        packet.getTrailer().writeLong(0L);
                        // Needs a selected track. If getSelectedItem returns null, no packet
                        // is created and no request is sent.
                        packet.getTrailer().writeLong(this.owner.getSelectedItem().getConfig().getIds()[0]);
                        packet.getTrailer().writeByte(slot.getKind());
                        packet.getBody().writeLong(this.owner.getSelectedItem().getConfig().getIds()[0]);
                        packet.getBody().writeInt(this.slotIndex);
                        // Both points use the button's horizontal centre. The first point is 95
                        // pixels above the button's top and the second is 265 pixels above it. For
                        // example, a 100-wide button at (40, 500) gives (90, 405) and (90, 235).
                        packet.getBody().writeInt(button.getScreenX() + button.getWidth() / 2);
                        packet.getBody().writeInt(button.getScreenY() - 95);
                        packet.getBody().writeInt(button.getScreenX() + button.getWidth() / 2);
                        packet.getBody().writeInt(button.getScreenY() - 265);
                        packet.send();
                     } else {
                        (new FloatingText("镶嵌所需金币不足", 16711680, 0)).start();
                     }
                  } else {
                     (new FloatingText("背包中没有发现" + slot.getItem().getName(), 16711680, 0)).start();
                  }
               } else {
                  (new FloatingText("不能再升级该宝石" + slot.getItem().getName(), 16711680, 0)).start();
               }

            }
         }
      }
   }
}
