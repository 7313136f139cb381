/*
 * Paints the panel's loading text centred in the given rectangle. addFullSizeLayer installs this
 * painter while a record's data is missing from TaskStore.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class TitleRenderer implements ItemPainter {
   final ActionCenterPanel panel;

   TitleRenderer(ActionCenterPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      renderer.drawOutlinedText(this.panel.loadingText, 65535, 16777215, FrameRenderer.centerTextX(renderer, this.panel.loadingText, x, width), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
   }
}
