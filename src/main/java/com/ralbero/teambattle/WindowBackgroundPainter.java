/*
 * Fills the team battle content area by drawing the whole window background texture into the given
 * bounds. It reads the texture from the window on each paint, so it depends on the field that
 * cancel nulls.
 */
package com.ralbero.teambattle;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;

final class WindowBackgroundPainter implements ItemPainter {
   WindowBackgroundPainter(TeamBattleWindow window) {
      this.owner = window;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      renderer.drawImageRegion(this.owner.windowBgImage, x, y, width, height, 0, 0, this.owner.windowBgImage.getWidth(), this.owner.windowBgImage.getHeight());
   }

   final TeamBattleWindow owner;
}
