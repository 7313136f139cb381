/*
 * Paints a button as the window's excessBtn texture at the button's top-left corner, ignoring
 * size, focus and text. It works only while the texture is loaded, between onInit() and cancel().
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class ExcessButtonRenderer implements ButtonPainter {
   final RendezvousWindow owner;

   ExcessButtonRenderer(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton source) {
      renderer.drawImage(this.owner.excessBtn, x, y);
   }
}
