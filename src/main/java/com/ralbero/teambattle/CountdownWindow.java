/*
 * Runs a three-second countdown in a small centered window. When it reaches zero, it sends one
 * battle request carrying the target id. setIds must be called before the countdown ends, since
 * the request reads targetId at that moment. The drawer calls updateCountdown on every paint, so
 * the timing, the text update and the request all happen on the paint path.
 */
package com.ralbero.teambattle;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class CountdownWindow extends AnimatedScreen {
   private static CountdownWindow instance;
   Texture backgroundImage;
   int targetId;
   private int sourceId;
   long lastTickMillis = 0L;
   int remainingSeconds = 3;
   boolean battleStarted = false;
   Cursor countdownText;

   private CountdownWindow() {
      this.countdownText = DefaultPlatform.getDefault().createCursor(new StringBuilder(String.valueOf(this.remainingSeconds)).append("秒后进入战斗").toString());
   }

   public static CountdownWindow getInstance() {
      if(instance == null) {
         instance = new CountdownWindow();
      }

      return instance;
   }

   // counts down once per second and requests the battle when the countdown reaches zero
   static void updateCountdown(CountdownWindow window) {
      // A zero stamp means a new second is starting, so the current time becomes its start.
      if(window.lastTickMillis == 0L) {
         window.lastTickMillis = System.currentTimeMillis();
      }

      // After a tick the stamp is reset to zero rather than advanced, so the next second is timed
      // from the next paint; with 16 ms frames, each tick takes slightly over one second.
      if(System.currentTimeMillis() - window.lastTickMillis > 1000L) {
         --window.remainingSeconds;
         window.lastTickMillis = 0L;
         window.countdownText.setText(new StringBuilder(String.valueOf(window.remainingSeconds)).append("秒后进入战斗").toString());
      }

      // battleStarted makes the request go out once, even though later paints still see
      // remainingSeconds at zero.
      if(window.remainingSeconds == 0 && !window.battleStarted) {
         window.battleStarted = true;
         OverlayManager.renderOverlay(null);
         Packet packet = Packet.create(12289);
         packet.getTrailer().writeInt(window.targetId);
         packet.getTrailer().writeInt(0);
         packet.send();
      }
   }

   public final void setIds(int sourceId, int targetId) {
      this.sourceId = sourceId;
      this.targetId = targetId;
   }

   @Override
   public final void onInit() {
      this.backgroundImage = DefaultPlatform.getDefault().loadTexture("/images/fw/alert_bg.png");
      super.setTitle("");
      // The window takes the background texture's size and is centered on the screen.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - this.backgroundImage.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight() - this.backgroundImage.getHeight()) / 2, this.backgroundImage.getWidth(), this.backgroundImage.getHeight());
      super.setRenderer(new CountdownDrawer(this));
   }

   @Override
   public final void cancel() {
      // The next getInstance builds a fresh window, so the countdown restarts at 3 with
      // battleStarted false.
      instance = null;
      this.backgroundImage.release();
      this.countdownText.release();
   }
}
