/*
 * Paints the panel's shared background image at the item's top-left corner, ignoring the given
 * size, selection and container; onInit loads that image.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SpellBackgroundRenderer implements ItemPainter {
   SpellBackgroundRenderer(SpellPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      renderer.drawImage(this.panel.backgroundImage, x, y);
   }

   final SpellPanel panel;
}
