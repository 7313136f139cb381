/*
 * Paints RendezvousWindow's frame as its background texture at the top-left, with the close
 * texture flush against the top-right corner; a frame 800 wide with a 40-wide close texture puts
 * it at x + 760.
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class WindowRenderer implements WindowFramePainter {
   final RendezvousWindow owner;

   WindowRenderer(RendezvousWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte status) {
      renderer.drawImage(this.owner.windowBg, x, y);
      renderer.drawImage(this.owner.closeBtn, x + width - this.owner.closeBtn.getWidth(), y);
   }
}
