/*
 * Paints a TreasurePanel item by stretching the panel's frame texture, read from source offset
 * 25,18, over an area 55 wider and 83 taller than the item, starting 8 pixels above it.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class DecorationPainter implements ItemPainter {
  final TreasurePanel owner;
  
  DecorationPainter (TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void paintItem(Renderer renderer, int x, int y,
			int width, int height, boolean pressed, Container container) {
    renderer.drawTextureRegion(owner.bgFrame, x, y - 8, 55 + width, 83 + height, 25, 18,
                               owner.bgFrame.getWidth(), owner.bgFrame.getHeight());
  }
}
