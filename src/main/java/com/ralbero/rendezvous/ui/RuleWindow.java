package com.ralbero.rendezvous.ui;

import com.ralbero.ui.Container;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * Modal rules popup. It is a single instance that exists from the first getInstance() until
 * cancel().
 */
public final class RuleWindow extends AnimatedScreen {
   private static RuleWindow instance;
   Cursor rules = DefaultPlatform.getDefault().createText("玩法说明：");

   private RuleWindow() {
      super.setTitle("海天盛筵");
      super.setModal();
      // Centers a fixed 455x330 window; an 800-wide screen gives x = (800 - 455) / 2 = 172.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 455) / 2,
              (DefaultPlatform.getDefault().getScreenHeight() - 330) / 2, 455, 330);
      Container container = new Container();
      container.setBounds(0, 0, 455, 300);
      super.getContent().addChild(container);
      container.setPainter(new RuleDrawer(this));
   }

   public static RuleWindow getInstance() {
      if (instance == null) {
         instance = new RuleWindow();
      }

      return instance;
   }

   @Override
   public final void onInit() {
   }

   @Override
   public final void cancel() {
      // Cleared first so the next getInstance() builds a new window, because rules is
      // disposed below.
      instance = null;
      this.rules.dispose();
      this.rules = null;
   }
}
