/*
 * Effect callbacks for an ItemAnimator's card. Each draw paints the animated equipment card at
 * scale 100. While EquipWindow is open, each move puts that equipment into the registry entry for
 * its slot type, inside the set found by the animator's slot and time.
 */
package com.ralbero.items.tips;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.equip.slot.SlotSetRegistry;
import com.ralbero.attribute.EquipWindow;
import com.ralbero.platform.Renderer;

final class BagItemListener implements EffectListener {
   final ItemAnimator owner;

   BagItemListener(ItemAnimator animator) {
      this.owner = animator;
   }

   @Override
   public final void onEnd(Effect effect) {
   }

   @Override
   public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
      this.owner.equipment.drawCardScaled(renderer, x, y, false, 100);
   }

   @Override
   public final void onMove(Effect effect, int x, int y) {
      if (EquipWindow.isOpen()) {
         SlotSetRegistry.getInstance()
            .findSet(this.owner.slot, this.owner.time)
            .findEntry(this.owner.equipment.getSlotType())
            .setItem(this.owner.equipment);
      }
   }
}
