/*
 * Shows a single centered window with two scrolling tabs whose contents are painted from the
 * shared game state. getInstance creates the window lazily. setMode must be called before the
 * window initializes, because onInit reads it once to choose the title. Both tab painters draw
 * through the window's one label. cancel releases that label and drops the singleton, so the next
 * getInstance builds a fresh window.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TabbedPanel;

public final class BattleInfoWindow extends AnimatedScreen {
   private static BattleInfoWindow instance;
   Cursor label = DefaultPlatform.getDefault().createTextLabel();
   private byte mode = 0;

   private BattleInfoWindow() {
   }

   public static BattleInfoWindow getInstance() {
      if(instance == null) {
         instance = new BattleInfoWindow();
      }

      return instance;
   }

   public final void setMode(byte mode) {
      this.mode = mode;
   }

   @Override
   public final void onInit() {
      if(this.mode == 0) {
         super.setTitle("");
      } else {
         super.setTitle("");
      }

      // Centers an 800x600 window on the screen; on a 1280x720 screen it lands at (240, 60).
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 800) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 800, 600);
      super.getContentArea().setForceRedraw(true);
      TabbedPanel tabs = new TabbedPanel();
      tabs.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      super.getContentArea().addChild(tabs);
      ScrollPanel firstTab = new ScrollPanel();
      // Each tab fills the whole content area, and the tabbed panel switches between them.
      firstTab.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      firstTab.setDirection((byte)1);
      firstTab.setText("");
      tabs.addChild(firstTab);
      Container firstContent = new Container();
      // The content starts 10 px in and is 20 px narrower than the tab, leaving a 10 px margin on
      // each side; its fixed 2300 px height sets how far the first tab can scroll.
      firstContent.setBounds(10, 10, firstTab.getWidth() - 20, 2300);
      firstContent.setPainter(new FirstHintRenderer(this));
      firstTab.addChild(firstContent);
      ScrollPanel secondTab = new ScrollPanel();
      secondTab.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      secondTab.setDirection((byte)1);
      secondTab.setText("");
      tabs.addChild(secondTab);
      Container secondContent = new Container();
      secondContent.setBounds(10, 10, secondTab.getWidth() - 20, 150);
      secondContent.setPainter(new SecondHintRenderer(this));
      secondTab.addChild(secondContent);
   }

   @Override
   public final void cancel() {
      this.label.release();
      // Clearing the singleton after releasing the label keeps a later getInstance from reusing a
      // window whose label is gone.
      instance = null;
   }
}
