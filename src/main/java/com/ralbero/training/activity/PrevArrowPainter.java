/*
 * Paints the previous-page arrow with the panel's left tab texture, shifted 7 pixels left inside a
 * clip. It grays the arrow while the pager is on the first page, mirroring NextArrowPainter.
 */
package com.ralbero.training.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;

final class PrevArrowPainter implements ButtonPainter {
   final TrainingPanel panel;
   private final ItemPicker pager;

   PrevArrowPainter(TrainingPanel panel, ItemPicker pager) {
      this.panel = panel;
      this.pager = pager;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor cursor, int drawX, int drawY, int width, int height, boolean enabled, Object ctx, ActionButton button) {
      renderer.save();
      renderer.clipRect(drawX - 7, drawY, width, height);
      // grayed out on the first page
      if (this.pager.getSelectedIndex() <= 0) {
         // The gray flag is set only for this draw and cleared at once, because leftTabImage is
         // shared through the panel.
         this.panel.leftTabImage.setGray(true);
         renderer.drawImage(this.panel.leftTabImage, drawX - 7, drawY);
         this.panel.leftTabImage.setGray(false);
      } else {
         renderer.drawImage(this.panel.leftTabImage, drawX - 7, drawY);
      }

      renderer.restore();
   }
}
