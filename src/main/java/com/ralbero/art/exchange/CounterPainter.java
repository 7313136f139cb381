/*
 * Paints a CounterPanel: the title at the top left, then, indented by 20 below it, the panel's
 * background image with the count text 50 pixels to its right, centred on that image.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class CounterPainter implements ItemPainter {
   final CounterPanel owner;

   CounterPainter(CounterPanel owner) {
      this.owner = owner;
   }

   @Override
public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean pressed, Container container) {
      y += 5;
      renderer.drawText(this.owner.titleText, 10716499, 0, x, y, Alignment.LEFT);
      // Moves down one font line plus 5 so the image sits under the title.
      y += renderer.getFont().getLineHeight() + 5;
      x += 20;
      renderer.drawTexture(container.getBackgroundImage(), x, y);
      renderer.drawText(16777215, this.owner.countText, x + 50, FrameRenderer.centerTextY(renderer, y, container.getBackgroundImage().getHeight()) + 2);
   }
}
