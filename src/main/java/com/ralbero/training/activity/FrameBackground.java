package com.ralbero.training.activity;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Stretches the panel background texture over activityPanel. It reads the panel's texture on every
 * paint, so it must not paint after cancel.
 */
final class FrameBackground implements ItemPainter {
   final TrainingPanel panel;

   FrameBackground(TrainingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void paintItem(Renderer renderer, int drawX, int drawY, int width, int height, boolean selected, Container parent) {
      renderer.drawImage(this.panel.panelImage, drawX, drawY, width, height, 0, 0, this.panel.panelImage.getWidth(), this.panel.panelImage.getHeight());
   }
}
