/*
 * Paints a TreasurePanel item by stretching the panel's left background over the whole item
 * bounds. It then draws the circle background centred on it at its own size.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BackgroundPainter implements ItemPainter {
  final TreasurePanel owner;
  
  BackgroundPainter (TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void paintItem(Renderer renderer, int x, int y,
			      int width, int height, boolean pressed, Container container) {
    renderer.drawTextureRegion(owner.leftPanelBg, x, y, width, height, 0, 0,
                               owner.leftPanelBg.getWidth(), owner.leftPanelBg.getHeight());
    // For example, item width 200 and a 120-wide circle place the circle at x + 40.
    renderer.drawImage(owner.leftCircleBg, x + (width - owner.leftCircleBg.getWidth()) / 2,
                       y + (height - owner.leftCircleBg.getHeight()) / 2);
  }
}
