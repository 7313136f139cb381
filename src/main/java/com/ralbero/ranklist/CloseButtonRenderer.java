/*
 * Draws the close texture from RankListWindow at the button's top-left corner and ignores label,
 * size and pressed state, so the button looks the same when pressed.
 */
package com.ralbero.ranklist;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class CloseButtonRenderer implements ButtonPainter {
   final RankListWindow window;

   CloseButtonRenderer(RankListWindow rankListWindow) {
      this.window = rankListWindow;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean pressed, Object tag, ActionButton actionButton) {
      renderer.drawTexture(this.window.closeButtonIcon, x, y);
   }
}
