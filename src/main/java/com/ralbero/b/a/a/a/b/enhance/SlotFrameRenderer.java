package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Draws the frame outline over an EntryPool entry that holds an item.
 */
final class SlotFrameRenderer implements ItemPainter {
   private final int slotIndex;
   final GemPanel owner;

   SlotFrameRenderer(GemPanel owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      if (EntryPool.getInstance().getEntries() != null && this.slotIndex <= EntryPool.getInstance().getEntries().length - 1) {
         ItemSlot slot = EntryPool.getInstance().getEntries()[this.slotIndex];
         if (slot != null && slot.getItem() != null) {
            // The shared outline texture is made active only for this one draw when getBagCount is
            // below getState. It is reset afterwards so other slots draw it plain.
            if (slot.getBagCount() < slot.getState()) {
               this.owner.arrowImage.setHighlight(true);
               renderer.drawTexture(this.owner.arrowImage, x, y);
               this.owner.arrowImage.setHighlight(false);
            } else {
               renderer.drawTexture(this.owner.arrowImage, x, y);
            }
         }
      }

   }
}
