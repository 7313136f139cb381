/*
 * Modal activity screen. onInit loads its textures, lays out a loading overlay and sends a request
 * packet. ActivityPacketHandler then calls buildActivityList, which fills activityPanel with pages
 * of three activity buttons and adds arrow buttons. The painters created there read the panel's
 * textures and the shared pager, so onInit must run before building, and nothing should paint
 * after cancel releases the textures.
 */
package com.ralbero.training.activity;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

import java.util.Vector;

/**
 * Single training-activity screen. It exists from the first getInstance call until cancel,
 * and it owns the four textures loaded in onInit.
 */
public final class TrainingPanel extends AnimatedScreen {
   private static TrainingPanel instance = null;
   /**
    * Stretched over each activity button; it also sets each slot's width and each button's height.
    */
   Texture   frameImage;
   /**
    * The left and right tab textures are drawn by the arrow painters and set the size of the arrow
    * buttons.
    */
   Texture   leftTabImage;
   Texture   rightTabImage;
   /**
    * Stretched across activityPanel by FrameBackground.
    */
   Texture   panelImage;
   /**
    * Fills the content area. It holds the loading overlay until the first list arrives and then
    * holds the pager.
    */
   private Container activityPanel = new Container();
   /**
    * Spans the whole screen bounds, shifted 15 pixels up, and holds only the arrow buttons.
    */
   private Container contentPanel  = new Container();

   private TrainingPanel() {
   }

   /**
    * Returns the one panel, creating it if needed. cancel clears it, so the next call builds a
    * fresh panel.
    */
   public static TrainingPanel getInstance() {
      if (instance == null) instance = new TrainingPanel();
      return instance;
   }

   /**
    * Returns true from the first getInstance call until cancel, whether or not onInit has run.
    */
   public static boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      this.frameImage = DefaultPlatform.getDefault().loadTexture("/images/ui/share/bgframe.png");
      this.leftTabImage = DefaultPlatform.getDefault().loadTexture("/images/ui/cnLiLian/gworld_Leftchecked_bg.png");
      this.rightTabImage = DefaultPlatform.getDefault().loadTexture("/images/ui/cnLiLian/gworld_Rightchecked_bg.png");
      this.panelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/share/panel_bg1.png");
      super.setTitle("历练活动");
      // Centers a 1180 by 570 window; on a 1280-wide screen, x is (1280 - 1180) / 2 = 50.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1180) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 570) / 2, 1180, 570);
      super.setModal();
      this.activityPanel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      super.getContentArea().addChild(this.activityPanel);
      LoadingOverlay loadingLayer = new LoadingOverlay();
      loadingLayer.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      this.activityPanel.addChild(loadingLayer);
      this.activityPanel.setBackground(new FrameBackground(this));
      this.contentPanel.setBounds(0, -15, super.getWidth(), super.getHeight());
      super.addChild(this.contentPanel);
      Packet.create(12900).send();
   }

   @Override
   public final void cancel() {
      // Cleared first so isOpen reports false. The registry clear also disposes every entry's
      // icon and labels.
      instance = null;
      ActivityRegistry.getInstance().clear();
      this.frameImage.release();
      this.leftTabImage.release();
      this.rightTabImage.release();
      this.panelImage.release();
      this.panelImage = null;
      this.rightTabImage = null;
      this.leftTabImage = null;
      this.frameImage = null;
   }

   public final void buildActivityList() {
      // This runs again for each list packet received while the panel is open, so both containers
      // are reset before new children are added.
      this.activityPanel.reset();
      this.contentPanel.reset();
      ItemPicker pager = new ItemPicker();
      pager.setBounds(15, 0, super.getContentArea().getWidth() - 30, super.getContentArea().getHeight() + 15);
      this.activityPanel.addChild(pager);
      short playerLevel = GameManager.getInstance().getPlayerStats().getPlayer().getLevel();
      Vector activities = ActivityRegistry.getInstance().getActivities();
      // three activities per page
      int pageCount = activities.size() / 3;
      if (activities.size() % 3 != 0) ++pageCount;
      for(int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
         Container page = new Container();
         page.setBounds(0, 0, pager.getWidth(), pager.getHeight());
         int xOffset = 10;
         for(int slotIndex = 0; slotIndex < 3 && pageIndex * 3 + slotIndex < activities.size(); ++slotIndex) {
            ActivityEntry entry = (ActivityEntry)activities.get(pageIndex * 3 + slotIndex);
            // Decided once per build. The painter's text and the click handler recheck the live
            // player level.
            boolean locked = playerLevel < entry.getLevel();
            Container slot = new Container();
            // Slot width comes from the frame texture, so onInit must have loaded it first.
            slot.setBounds(xOffset, -20, this.frameImage.getWidth(), page.getHeight());
            ActionButton button = new ActionButton();
            button.setBounds(0, 0, slot.getWidth(), this.frameImage.getHeight());
            button.setPainter(new ActivityItemPainter(this, entry, locked));
            button.setListener(new BlankFormListener(this));
            button.setHandler(new ActivityClickHandler(this, entry));
            slot.addChild(button);
            button.getHeight();
            page.addChild(slot);
            // Slots are 45 pixels apart and start 10 pixels in, so the second slot starts at 10 +
            // frame width + 45.
            xOffset += slot.getWidth() + 45;
         }
         pager.addChild(page);
      }
      // Arrows are added only when there is more than one page, so a single page shows none.
      if (pageCount > 1) {
         ActionButton rightButton = new ActionButton();
         // The right arrow sits at the right edge minus its width plus 5, vertically centered and
         // then raised 40 pixels.
         rightButton.setBounds(this.contentPanel.getWidth() - this.rightTabImage.getWidth() + 5, (this.contentPanel.getHeight() - this.rightTabImage.getHeight()) / 2 - 40, this.rightTabImage.getWidth(), this.rightTabImage.getHeight());
         rightButton.setPainter(new NextArrowPainter(this, pager, activities));
         rightButton.setHandler(new NextPageHandler(this, pager, activities));
         this.contentPanel.addChild(rightButton);
         ActionButton leftButton = new ActionButton();
         leftButton.setBounds(0, (this.contentPanel.getHeight() - this.leftTabImage.getHeight()) / 2 - 40, this.leftTabImage.getWidth(), this.leftTabImage.getHeight());
         leftButton.setPainter(new PrevArrowPainter(this, pager));
         leftButton.setHandler(new PrevPageHandler(this, pager));
         this.contentPanel.addChild(leftButton);
      }
   }
}
