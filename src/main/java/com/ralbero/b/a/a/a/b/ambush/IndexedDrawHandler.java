package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints one of CrisisPanel's tab buttons: the image whose index the button carries as user data.
 */
final class IndexedDrawHandler implements ButtonPainter {
   final CrisisPanel owner;

   IndexedDrawHandler(CrisisPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void paintButton(Renderer renderer, Cursor text, int x, int y, int w, int h, boolean hovered, Object data, ActionButton button) {
      int index = ((Integer) button.getUserData()).intValue();
      renderer.drawImage(this.owner.tabButtonImages[index], x, y);
   }
}
