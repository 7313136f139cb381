/*
 * A single shared screen that shows how long the cooldown has left. Each paint reads
 * GameState.cooldownSeconds and centres it as mm:ss in the body. A tap closes it, and cancel frees
 * the label and clears the instance, so the next getInstance builds a fresh dialog with a new
 * label.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Opened by battle.hud.PvpMatchController when the player walks into the event's exit (scene type
 * 9) while GameState.cooldownSeconds still runs: shows the time left as mm:ss and closes on a tap.
 */
public final class CooldownDialog extends AnimatedScreen implements ItemPainter {
   private static CooldownDialog instance;
   private Cursor timeText = DefaultPlatform.getDefault().createTextLabel();

   private CooldownDialog() {
   }

   public static CooldownDialog getInstance() {
      if(instance == null) {
         instance = new CooldownDialog();
      }

      return instance;
   }

   @Override
   public final void onInit() {
      super.setTitle("");
      // Centres a 400x200 box on the screen; a 1280x720 screen gives x=440, y=260.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 400) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 200) / 2, 400, 200);
      super.setCloseOnClick(true);
      Container body = new Container();
      // The body fills the content area, so paintItem gets the whole area as its bounds.
      body.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      body.setPainter(this);
      super.getContentArea().addChild(body);
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
      int seconds = GameState.getInstance().cooldownSeconds;
      // 125 seconds gives 125/60=2 and 125%60=5, so "02:05"; 100 minutes or more simply prints
      // more digits.
      this.timeText.setText(String.format("%02d:%02d", Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)));
      renderer.drawText(16711680, this.timeText, x + (width - this.timeText.getWidth()) / 2, y + (height - renderer.getFont().getLineHeight()) / 2);
   }

   @Override
   public final void cancel() {
      // The label is released here, and the instance is cleared so that no later caller reuses it.
      this.timeText.release();
      instance = null;
   }
}
