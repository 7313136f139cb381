package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ScrollBarPainter;

/**
 * Fixed metrics for the bag grid. paintScrollBar centres the bag background in a 122 by 110 box,
 * matching getValue and getMax.
 */
final class GridLayout implements ScrollBarPainter {
   final SixArtWindow owner;

   GridLayout(SixArtWindow owner) {
      this.owner = owner;
   }

   @Override
public final int getValue() {
      return 122;
   }

   @Override
public final void paintScrollBar(Renderer renderer, int x, int y, boolean pressed) {
      renderer.drawTexture(this.owner.bagBgImage, (122 - this.owner.bagBgImage.getWidth()) / 2 + x, (110 - this.owner.bagBgImage.getHeight()) / 2 + y);
   }

   @Override
public final int getMin() {
      return 10;
   }

   @Override
public final int getMax() {
      return 110;
   }

   @Override
public final int getTrackLength() {
      return 15;
   }
}
