/*
 * Draws CrisisPanel's returnButtonImage at the button's top-left corner, unscaled; the size,
 * label, hover flag and data arguments are ignored.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints CrisisPanel's return button: the back-to-city image at the button's corner.
 */
final class ReturnButtonPainter implements ButtonPainter {
   final CrisisPanel owner;

   ReturnButtonPainter(CrisisPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int w, int h, boolean hovered, Object data, ActionButton button) {
      renderer.drawImage(this.owner.returnButtonImage, x, y);
   }
}
