/*
 * Repaints the event's remaining time on every paint by formatting GameState.remainingTime as
 * mm:ss, centred in a 300x50 strip; release frees the label along with the container.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Top-centre strip of CrisisPanel with the event's remaining time as mm:ss; CrisisTimerRenderer
 * counts GameState.remainingTime down.
 */
final class TimerPanel extends Container implements ItemPainter {
   private Cursor timeText = DefaultPlatform.getDefault().createTextLabel();

   TimerPanel() {
      // x is centred for a 1280-wide layout, (1280-300)/2 = 490, whatever the real screen width.
      this.setBounds((1280 - 300) / 2, 20, 300, 50);
      this.setPainter(this);
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      int seconds = GameState.getInstance().remainingTime;
      // 3725 seconds gives 62 minutes and 5 seconds, so "62:05".
      this.timeText.setText(String.format("%02d:%02d", Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)));
      renderer.drawText(16777215, this.timeText, x + (width - this.timeText.getWidth()) / 2, y + (height - renderer.getFont().getLineHeight()) / 2);
   }

   @Override
   public final void release() {
      super.release();
      this.timeText.release();
   }
}
