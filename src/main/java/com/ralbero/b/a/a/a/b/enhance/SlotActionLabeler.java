/*
 * Paints an entry button with the skin's default button painter, then rewrites its label from the
 * EntryPool slot at slotIndex. SlotClickHandler later reads that label to choose what a press
 * does. An out-of-range index, a null slot or a slot without an item paints nothing at all, not
 * even the default button.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;

final class SlotActionLabeler implements ButtonPainter {
   private final int slotIndex;
   final GemPanel owner;

   SlotActionLabeler(GemPanel owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {
      if (EntryPool.getInstance().getEntries() != null && this.slotIndex <= EntryPool.getInstance().getEntries().length - 1) {
         ItemSlot slot = EntryPool.getInstance().getEntries()[this.slotIndex];
         if (slot != null && slot.getItem() != null) {
            SkinRegistry.getInstance();
            SkinRegistry.getButtonPainter().paintButton(renderer, text, x, y, width, height, focused, data, button);
            // The button label switches between combining, obtaining and inlaying the gem
            if (slot.getBagCount() < slot.getState()) {
               if (slot.isVisible()) {
                  // The early return skips setText when the label already reads combine. The inlay
                  // branch also compares before setting, but the obtain label is set on every
                  // paint.
                  if (button.getText().equals("合成")) {
                     return;
                  }

                  button.setText("合成");
               } else {
                  button.setText("获取");
               }
            } else if (!button.getText().equals("镶嵌")) {
               button.setText("镶嵌");
            }

         }
      }
   }
}
