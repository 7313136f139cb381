/*
 * Paints the previous-page arrow as the arrowBtn texture drawn unchanged at the button's corner.
 * It is grayed while the pager's selected index is 0.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class PrevArrowRenderer implements ButtonPainter {
   final RendezvousWindow owner;
   private final ItemPicker pager;

   PrevArrowRenderer(RendezvousWindow owner, ItemPicker pager) {
      this.owner = owner;
      this.pager = pager;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton source) {
      // grayed on the first page
      if (this.pager.getSelectedIndex() == 0) {
         // The texture is shared with the next-page arrow, so its gray flag is reset as soon as
         // this draw ends.
         this.owner.arrowBtn.setGrayed(true);
         renderer.drawImage(this.owner.arrowBtn, x, y);
         this.owner.arrowBtn.setGrayed(false);
      } else {
         renderer.drawImage(this.owner.arrowBtn, x, y);
      }
   }
}
