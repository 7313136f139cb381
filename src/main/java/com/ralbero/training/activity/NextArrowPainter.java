/*
 * Paints the next-page arrow with the panel's right tab texture, shifted 5 pixels right inside a
 * clip. The arrow is grayed when the pager already shows the last page.
 */
package com.ralbero.training.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;

import java.util.Vector;

final class NextArrowPainter implements ButtonPainter {
   final TrainingPanel panel;
   private final ItemPicker pager;
   private final Vector activities;

   NextArrowPainter(TrainingPanel panel, ItemPicker pager, Vector activities) {
      this.panel = panel;
      this.pager = pager;
      this.activities = activities;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor cursor, int drawX, int drawY, int width, int height, boolean enabled, Object ctx, ActionButton button) {
      renderer.save();
      renderer.clipRect(drawX + 5, drawY, width, height);
      // grayed out on the last page
      if (this.pager.getSelectedIndex() >= (this.activities.size() + 2) / 3 - 1) {
         this.panel.rightTabImage.setGray(true);
         renderer.drawImage(this.panel.rightTabImage, drawX + 5, drawY);
         // The flag is reset so the shared texture draws normally everywhere else.
         this.panel.rightTabImage.setGray(false);
      } else {
         renderer.drawImage(this.panel.rightTabImage, drawX + 5, drawY);
      }

      renderer.restore();
   }
}
