/*
 * Fills a coloured band and animates the slot's scroll background bouncing vertically behind its
 * fixed container image. The offset, counter and direction live in this painter, so each icon
 * panel animates on its own.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ScrollingIconPainter implements ItemPainter {
   final SixArtWindow owner;
   int scrollOffset;
   int frameCounter;
   int scrollDirection;
   private final EquipSlot artItem;

   ScrollingIconPainter(SixArtWindow owner, EquipSlot artItem) {
      this.owner = owner;
      this.artItem = artItem;
      this.scrollOffset = 0;
      this.frameCounter = 1;
      this.scrollDirection = -1;
   }

   @Override
public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean pressed, Container container) {
      renderer.fillRect(this.artItem.getColor(), x + 14, y, w - 28, h);
      // frameCounter starts at 1, so the offset moves one pixel every third paint, upward first.
      // The direction turns down once the offset passes minus the image height, and up once it
      // passes h.
      if (this.frameCounter++ % 3 == 0) {
         if (this.scrollOffset < -this.artItem.getScrollBg().getHeight()) {
            this.scrollDirection = 1;
         }

         if (this.scrollOffset > h) {
            this.scrollDirection = -1;
         }

         this.scrollOffset += this.scrollDirection;
      }

      renderer.drawTexture(this.artItem.getScrollBg(), (w - this.artItem.getScrollBg().getWidth()) / 2 + x, this.scrollOffset + y);
      renderer.drawTexture(this.artItem.getContainerBg(), (w - this.artItem.getContainerBg().getWidth()) / 2 + x, y);
   }
}
