/*
 * Builds and paints the challenge window, a centred 1270x570 screen whose painting is driven by
 * MainPaintHandler. On each foreground frame that handler calls the static helpers here. The
 * helpers draw the info and cooldown strips and, on the frames where they first run, create the
 * four floor panels of four slots each plus the refresh and clear-cooldown buttons, with boolean
 * flags so each is added once. Button visibility is recomputed from ChallengeState on every paint.
 * onInit loads the textures and sends a request packet; cancel releases them and drops the
 * singleton.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.panel.WindowHeaderRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Lazily created singleton. cancel clears the instance, so the next getInstance builds a
 * fresh window.
 */
public final class ChallengeWindow extends AnimatedScreen {
   private static ChallengeWindow instance;
   /**
    * Paints the window frame before MainPaintHandler draws on top of it; disposed in cancel.
    */
   WindowHeaderRenderer renderer2;
   Texture titleImage;
   /**
    * Shared by all sixteen slots; its size sets each slot's bounds, and ChallengeSlotPainter
    * toggles its grey flag while drawing.
    */
   Texture stageImage;
   ActionButton refreshButton;
   ActionButton clearCooldownButton;
   /**
    * Set after buildPanels runs, so the panels are created on the first foreground paint only.
    */
   boolean panelsBuilt = false;
   /**
    * These two flags stop the paint helpers from adding a second copy of their button on later
    * frames.
    */
   boolean refreshButtonAdded = false;
   boolean clearButtonAdded = false;

   public static ChallengeWindow getInstance() {
      if(instance == null) {
         instance = new ChallengeWindow();
      }

      return instance;
   }

   // Lays out the four floor panels side by side, each 10 pixels after the previous one.
   static void buildPanels(ChallengeWindow window, int x, int y) {
      // Each panel is 305 wide, so with a start of 15 the panels begin at 15, 330, 645 and 960 and
      // hold slot indexes 0-3, 4-7, 8-11 and 12-15.
      int secondX = window.buildPanel(x, y, (byte)0, "\u5929\u95e8\u4e00\u5c42")[0] + 10 + x;
      int thirdX = secondX + (window.buildPanel(secondX, y, (byte)4, "\u5929\u95e8\u4e8c\u5c42")[0] + 10);
      window.buildPanel(thirdX + (window.buildPanel(thirdX, y, (byte)8, "\u5929\u95e8\u4e09\u5c42")[0] + 10), y, (byte)12, "\u5929\u95e8\u56db\u5c42");
   }

   static void drawChallengeInfo(ChallengeWindow window, Renderer renderer, int x, int y, int width) {
      // Nine-patch under cache key 69, stretched to the strip's width and a fixed 70-pixel height.
      renderer.drawDrawableAt(ExpiringCache.getInstance().getNinePatch((byte)69, width, 70, "/images/ui/png9/panel_bg_0102.9.png"), x, y, width, 70, false);
      int textY = FrameRenderer.centerTextY(renderer, y, 70);
      renderer.drawText(ResourceCache.getInstance().loadPage("\u6d88\u8017\u4f53\u529b:" + ChallengeState.getInstance().getStaminaCost() + "\u70b9"), 13827839, 0, x + 200, textY, Alignment.LEFT);
      int countX = x + 820;
      Cursor countText = ResourceCache.getInstance().loadPage("\u6311\u6218\u6b21\u6570:" + ChallengeState.getInstance().getUsedChallenges() + "/" + ChallengeState.getInstance().getMaxChallenges());
      renderer.drawText(countText, 13827839, 0, countX, textY, Alignment.LEFT);
      // The refresh button sits 40 pixels right of the measured count text.
      int buttonX = renderer.getFont().measureText(countText.toString()) + 40 + countX;
      // Created during painting because its position depends on text measured with the live
      // renderer's font.
      if(!window.refreshButtonAdded) {
         window.refreshButton = new ActionButton();
         window.refreshButton.setText("\u5237\u65b0");
         // Bounds are given relative to x and y, with the top shifted 50 pixels below the text.
         window.refreshButton.setBounds(buttonX - x, textY - y + 50, 160, 50);
         window.refreshButton.setButtonPainter(new ResetLimitPainter(window));
         window.refreshButton.setHandler(new RefreshClickListener(window));
         window.getContentArea().addChild(window.refreshButton);
         window.refreshButtonAdded = true;
      }

      // The refresh button is only shown once all challenges are used up.
      if(window.refreshButton != null) {
         if(ChallengeState.getInstance().getUsedChallenges() >= ChallengeState.getInstance().getMaxChallenges()) {
            if(!window.refreshButton.isVisible()) {
               window.refreshButton.setVisible(true);
            }
         } else if(window.refreshButton.isVisible()) {
            window.refreshButton.setVisible(false);
         }
      }
   }

   /**
    * Each slot gets its own painter and click listener keyed by the same index, so both look up
    * the same reward.
    */
   private void addChallengeSlot(Container panel, int x, int y, int index, String title) {
      ActionButton slot = new ActionButton();
      slot.setBounds(x, y, this.stageImage.getWidth(), this.stageImage.getHeight());
      slot.setButtonPainter(new ChallengeSlotPainter(this, index, title));
      slot.setHandler(new ChallengeSlotClickListener(this, index));
      panel.addChild(slot);
   }

   /**
    * Returns the panel's width and height so buildPanels can place the next panel; the slots form
    * a 2x2 grid at x 45 and 185, y 50 and 165.
    */
   private int[] buildPanel(int x, int y, byte firstIndex, String title) {
      Container panel = new Container();
      panel.setBounds(x, y, 305, 275);
      panel.setPainter(new PanelTitlePainter(this, title));
      super.getContentArea().addChild(panel);
      this.addChallengeSlot(panel, 45, 50, firstIndex + 0, title);
      this.addChallengeSlot(panel, 185, 50, firstIndex + 1, title);
      this.addChallengeSlot(panel, 45, 165, firstIndex + 2, title);
      this.addChallengeSlot(panel, 185, 165, firstIndex + 3, title);
      return new int[]{panel.getWidth(), panel.getHeight()};
   }

   static void drawCooldownInfo(ChallengeWindow window, Renderer renderer, int x, int y, int width) {
      renderer.drawDrawableAt(ExpiringCache.getInstance().getNinePatch((byte)68, width, 135, "/images/ui/png9/panel_bg_0101.9.png"), x, y, width, 135, false);
      // While a cooldown runs, the remaining time is shown; otherwise a fixed message is drawn in
      // a larger font.
      if(ChallengeState.getInstance().getRemainingCooldown() > 0L) {
         Cursor text = ResourceCache.getInstance().loadPage("\u51b7\u5374\u65f6\u95f4:" + ChallengeState.getInstance().formatRemainingCooldown());
         int textX = FrameRenderer.centerTextX(renderer, text, x, width);
         int textY = FrameRenderer.centerTextY(renderer, y, 135);
         renderer.drawText(text, 16711680, 0, textX, textY, Alignment.LEFT);
         // The clear button is created only the first time a cooldown is seen, so it stays null
         // until one is running during a paint.
         if(!window.clearButtonAdded) {
            // Made window-relative by subtracting the window's position, 20 pixels past the end of
            // the timer text.
            int buttonX = renderer.getFont().measureText(text.getText()) + textX - window.getX() + 20;
            int buttonY = textY - window.getY() - 15;
            window.clearCooldownButton = new ActionButton();
            window.clearCooldownButton.setBounds(buttonX, buttonY, 250, 50);
            window.clearCooldownButton.setText("\u6d88\u9664\u51b7\u5374\u65f6\u95f4");
            window.clearCooldownButton.setHandler(new ClearCooldownClickListener(window));
            window.getContentArea().addChild(window.clearCooldownButton);
            window.clearButtonAdded = true;
         }
      } else {
         Cursor text = ResourceCache.getInstance().loadPage("\u6311\u6218\u5357\u5929\u95e8\u53ef\u83b7\u5f97\u5927\u91cf\u91d1\u5e01");
         int textX = FrameRenderer.centerTextX(renderer, text, x, width);
         int textY = FrameRenderer.centerTextY(renderer, y, 135);
         Font oldFont = renderer.getFont();
         renderer.setFont(GameResources.fontSize35);
         renderer.drawText(text, 13827839, 0, textX, textY, Alignment.LEFT);
         renderer.setFont(oldFont);
      }

      // The clear-cooldown button is only shown while a cooldown is running.
      if(window.clearCooldownButton != null) {
         if(ChallengeState.getInstance().getRemainingCooldown() > 0L) {
            if(!window.clearCooldownButton.isVisible()) {
               window.clearCooldownButton.setVisible(true);
            }
         } else if(window.clearCooldownButton.isVisible()) {
            window.clearCooldownButton.setVisible(false);
         }
      }
   }

   static void markPanelsBuilt(ChallengeWindow window) {
      window.panelsBuilt = true;
   }

   /**
    * True from the first getInstance until cancel.
    */
   public static boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      this.renderer2 = new WindowHeaderRenderer();
      this.titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/southernheavenlygatev2/shg_window_title.png");
      this.stageImage = DefaultPlatform.getDefault().loadTexture("/images/ui/southernheavenlygatev2/shg_stage.png");
      // Centres the window; on a 1920x1080 screen it lands at (325, 255).
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1270) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 570) / 2, 1270, 570);
      super.setHeaderHeight(0);
      super.setTitle("");
      super.setTint(0.5F);
      super.setAnimation(TRANSITION_CENTER_CLEAR);
      super.setRenderer(new MainPaintHandler(this));
      Container content;
      (content = new Container()).setBounds(0, 0, super.getWidth(), super.getHeight());
      super.addChild(content);
      Packet.create(12901).send();
   }

   @Override
   public final void cancel() {
      // The textures released below are loaded only by onInit, so this instance must not be
      // painted again after cancel.
      instance = null;
      this.renderer2.dispose();
      this.titleImage.release();
      this.stageImage.release();
   }
}
