/*
 * Paints a button as the dialog's container background at the button's top-left corner, ignoring
 * its size, pressed state and text. It needs the texture that the dialog's onInit loads.
 */
package com.ralbero.treasure.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class ContainerBgPainter implements ButtonPainter {
   final CompoundDialog owner;

   ContainerBgPainter(CompoundDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int width, int height, boolean pressed, Object tag, ActionButton button) {
      renderer.drawImage(this.owner.containerBg, x, y);
   }
}
