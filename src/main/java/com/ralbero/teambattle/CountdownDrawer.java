/*
 * Paints the countdown window's frame. Each call first advances the owner's countdown, then draws
 * the background texture and the countdown text at positions from FrameRenderer's centering
 * helpers.
 */
package com.ralbero.teambattle;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class CountdownDrawer implements WindowFramePainter {
   final CountdownWindow owner;

   CountdownDrawer(CountdownWindow owner) {
      this.owner = owner;
   }

   @Override
   public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte style) {
      // Because the countdown is advanced here, it only progresses while the window is being
      // painted.
      CountdownWindow.updateCountdown(this.owner);
      renderer.drawTexture(this.owner.backgroundImage, x, y);
      System.currentTimeMillis();
      renderer.drawTextWithAlign(this.owner.countdownText, 16711935, 0, FrameRenderer.centerTextX(renderer, this.owner.countdownText, x, width), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
   }
}
