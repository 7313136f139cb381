/*
 * Paints the next-page arrow from the same arrowBtn texture that the previous-page arrow draws as
 * is, reading it from the right edge. items is the page list from RendezvousManager.buildPages(),
 * so with 3 pages the arrow grays at selected index 2.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

import java.util.List;

final class NextArrowRenderer implements ButtonPainter {
   final RendezvousWindow owner;
   private final ItemPicker pager;
   private final List items;

   NextArrowRenderer(RendezvousWindow owner, ItemPicker pager, List items) {
      this.owner = owner;
      this.pager = pager;
      this.items = items;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton source) {
      // the arrow texture is drawn with a negative source width; grayed on the last page
      if (this.pager.getSelectedIndex() == this.items.size() - 1) {
         // arrowBtn is shared with PrevArrowRenderer, so the gray flag is cleared right after
         // drawing; left set, the other arrow would draw grayed too.
         this.owner.arrowBtn.setGrayed(true);
         renderer.drawImageRegion(this.owner.arrowBtn, x, y, width, height, this.owner.arrowBtn.getWidth(), 0, -this.owner.arrowBtn.getWidth(), this.owner.arrowBtn.getHeight());
         this.owner.arrowBtn.setGrayed(false);
      } else {
         renderer.drawImageRegion(this.owner.arrowBtn, x, y, width, height, this.owner.arrowBtn.getWidth(), 0, -this.owner.arrowBtn.getWidth(), this.owner.arrowBtn.getHeight());
      }
   }
}
