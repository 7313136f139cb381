/*
 * Paints one bag grid cell per EquipSlot. Slots whose isAvailable() is true get the lock icon
 * stretched over the whole cell. Filled slots get a quality background, the item card, a marker
 * for bound items and a stack count. The cell's drawn position is recorded on the slot first, and
 * BagActionHandler later sends it in the equip request.
 */
package com.ralbero.items.tips;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.GridItemPainter;

final class ItemRenderer implements GridItemPainter {
   final BagScreen screen;

   ItemRenderer(BagScreen bagScreen) {
      this.screen = bagScreen;
   }

   @Override
   public final void paintGridItem(Renderer renderer, Object item, int x, int y, int width, int height, boolean selected) {
      if (item != null) {
         EquipSlot slot = (EquipSlot)item;
         // remember where the cell was drawn
         slot.setHeight(x);
         slot.setIndex(y);
         if (slot.isAvailable()) {
            // The full lock texture is stretched to the cell's width and height.
            renderer.drawTexture(this.screen.lockIcon, x, y, width, height, 0, 0, this.screen.lockIcon.getWidth(), this.screen.lockIcon.getHeight());
         } else if (slot.getItem() != null) {
            Texture background = GameDisplayUtils.getItemBackground(slot.getItem().getQuality());
            // The quality background is inset 3 px and the card 5 px inside the cell.
            renderer.drawTexture(background, x + 3, y + 3, width - 6, height - 6, 0, 0, background.getWidth(), background.getHeight());
            slot.getItem().drawCardScaled(renderer, x + 5, y + 5, false, 100);
            this.screen.lockIcon.setHighlight(true);
            // Bound items get the lock texture at its own size, 3 px in from the left and 4 px
            // down from the top.
            if (slot.getItem().isBound()) {
               renderer.drawTexture(this.screen.lockIcon, x + 3, y + 4);
            }

            if (slot.getCount() > 1) {
               Font previousFont = renderer.getFont();
               renderer.setFont(GameResources.fontSize22);
               // The count is placed 3 px from the right edge by subtracting the measured text
               // width, in font size 22; the previous font is restored afterwards.
               renderer.drawText(slot.getLabel(), 16777215, 0, x + width - renderer.getFont().measureText(slot.getLabel().toString()) - 3, y + height - renderer.getFont().getLineHeight() + 5, Alignment.LEFT);
               renderer.setFont(previousFont);
            }
         }
      }
   }
}
