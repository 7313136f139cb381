/*
 * Paints the crisis countdown on each frame and also drives three GameState counters down in real
 * time. Each paint measures the time since the previous paint and subtracts whole seconds from
 * cooldownSeconds, maxCombo and remainingTime, then clamps them at zero. While cooldownSeconds is
 * positive, it draws the owner's title and formatted time centered horizontally. The counters only
 * move while this painter is being called.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class CrisisTimerRenderer implements ItemPainter {
   private long lastTickMillis;
   private long remainderMillis;
   final CrisisPanel owner;

   CrisisTimerRenderer(CrisisPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      // On the first paint lastTickMillis is still zero, so no time is subtracted and only the
      // clock is started.
      if(this.lastTickMillis != 0L) {
         // whole seconds are subtracted from the timers, the rest carries over to the next frame
         long elapsed = System.currentTimeMillis() - this.lastTickMillis + this.remainderMillis;
         // Example: 2350 ms since the last paint plus an 800 ms carry gives 3150, so 3 seconds are
         // subtracted and 150 ms carries over.
         long elapsedSeconds = elapsed / 1000L;
         this.remainderMillis = elapsed % 1000L;
         GameState state = GameState.getInstance();
         state.cooldownSeconds = (int)((long)state.cooldownSeconds - elapsedSeconds);
         state = GameState.getInstance();
         state.maxCombo = (int)((long)state.maxCombo - elapsedSeconds);
         state = GameState.getInstance();
         state.remainingTime = (int)((long)state.remainingTime - elapsedSeconds);
         // Clamping keeps a large gap between paints from driving any counter negative.
         if(GameState.getInstance().cooldownSeconds < 0) {
            GameState.getInstance().cooldownSeconds = 0;
         }

         if(GameState.getInstance().maxCombo < 0) {
            GameState.getInstance().maxCombo = 0;
         }

         if(GameState.getInstance().remainingTime < 0) {
            GameState.getInstance().remainingTime = 0;
         }
      }

      if(GameState.getInstance().cooldownSeconds > 0) {
         renderer.setFont(GameResources.fontSize40);
         Cursor timeText = this.owner.timeText;
         int seconds = GameState.getInstance().cooldownSeconds;
         if(seconds < 0) {
            seconds = 0;
         }

         // Splits the seconds into hours, minutes and seconds; 3725 gives 1 hour, 125 left, 2
         // minutes and 5 seconds.
         int hours = seconds / 3600;
         int rest = seconds - hours * 3600;
         int minutes = rest / 60;
         timeText.setText(String.format("", Integer.valueOf(hours), Integer.valueOf(minutes), Long.valueOf(rest - minutes * 60)));
         renderer.drawText(16711680, this.owner.titleText, x + (width - this.owner.titleText.getWidth()) / 2, 200);
         renderer.drawText(16711680, this.owner.timeText, x + (width - this.owner.timeText.getWidth()) / 2, 240);
      }

      // Stamped after drawing, so the next frame measures from the end of this one.
      this.lastTickMillis = System.currentTimeMillis();
   }
}
