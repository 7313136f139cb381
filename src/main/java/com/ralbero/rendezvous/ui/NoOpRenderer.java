/*
 * Paints nothing, so the button is invisible; RendezvousWindow puts one over the title area with a
 * handler that opens the rules window.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class NoOpRenderer implements ButtonPainter {
   final RendezvousWindow owner;

   NoOpRenderer(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean focused, Object userData, ActionButton source) {
   }
}
