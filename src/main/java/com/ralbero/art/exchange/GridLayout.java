package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridCellPainter;

/**
 * Fixed metrics for the bag grid. paintCell centres the bag background in a 122 by 110 box,
 * matching getCellWidth and getCellHeight.
 */
final class GridLayout implements GridCellPainter {
   final SixArtWindow owner;

   GridLayout(SixArtWindow owner) {
      this.owner = owner;
   }

   @Override
public final int getCellWidth() {
      return 122;
   }

   @Override
public final void paintCell(Renderer renderer, int x, int y, boolean pressed) {
      renderer.drawTexture(this.owner.bagBgImage, (122 - this.owner.bagBgImage.getWidth()) / 2 + x, (110 - this.owner.bagBgImage.getHeight()) / 2 + y);
   }

   @Override
public final int getRowGap() {
      return 10;
   }

   @Override
public final int getCellHeight() {
      return 110;
   }

   @Override
public final int getColumnGap() {
      return 15;
   }
}
