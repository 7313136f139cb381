/*
 * Paints the compound dialog's frame as its left background image, scaled to the frame's current
 * width while the dialog animates open.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class ProgressPainter implements WindowFramePainter {
   final CompoundDialog owner;

   ProgressPainter(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor text, int x, int y, int width, int height, byte state) {
      // scale the background with the current width of the opening animation
      int percent = width * 100 / this.owner.getWidth();
      if (percent == 100) {
         renderer.drawImage(this.owner.leftBg, x, y);
      } else {
         renderer.drawScaledImage(this.owner.leftBg, x, y, this.owner.leftBg.getWidth() * percent / 100, this.owner.leftBg.getHeight() * percent / 100, 0, 0, this.owner.leftBg.getWidth(), this.owner.leftBg.getHeight());
      }

   }
}
