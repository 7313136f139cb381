/*
 * Paints the panel's right-side backdrop texture, stretched from its full size to fill the given
 * rectangle. The panel's rightMainBg must be non-null whenever this paints.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ContentBackgroundRenderer implements ItemPainter {
   final ActionCenterPanel panel;

   ContentBackgroundRenderer(ActionCenterPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      renderer.drawImage(this.panel.rightMainBg, x, y, width, height, 0, 0, this.panel.rightMainBg.getWidth(), this.panel.rightMainBg.getHeight());
   }
}
