/*
 * Paints a button as the window's generalBtn texture at its top-left corner, ignoring size, focus
 * and text. RendezvousWindow uses it for closeButton, and the texture is null after cancel().
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class GeneralButtonRenderer implements ButtonPainter {
   final RendezvousWindow owner;

   GeneralButtonRenderer(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton source) {
      renderer.drawImage(this.owner.generalBtn, x, y);
   }
}
