/*
 * Paints each tab page: the shared bag frame, always in pressed style, then bgImage stretched to
 * the width minus a 7-pixel inset on each side, at its natural height.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ItemCellBackgroundPainter implements ItemPainter {
   final SixArtWindow owner;

   ItemCellBackgroundPainter(SixArtWindow owner) {
      this.owner = owner;
   }

   @Override
public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean pressed, Container container) {
      this.owner.bagRenderer.paintItem(renderer, x, y, w, h, true, container);
      renderer.drawTextureRegion(this.owner.bgImage, x + 7, y + 7, w - 14, this.owner.bgImage.getHeight(), 0, 0, this.owner.bgImage.getWidth(), this.owner.bgImage.getHeight());
   }
}
