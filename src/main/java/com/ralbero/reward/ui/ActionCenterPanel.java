/*
 * Builds and runs one reward panel centred on screen, with a list of task records on the left and
 * a detail area on the right whose content depends on the selected record's type. onInit loads
 * every texture and text sprite, covers the content pane with a loading overlay and then sends a
 * request packet. buildLayout later rebuilds the content pane with the task list and the right
 * area. The list's SelectionListener stores the chosen record and calls refreshDetail, which picks
 * one page class per type, or a loading layer when TaskStore has no data for it yet. Renderers and
 * sections read the shared textures from this one instance, and cancel releases them and clears
 * that instance.
 */
package com.ralbero.reward.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.panel.PanelFrame;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Vector;

public final class ActionCenterPanel extends AnimatedScreen {
   /**
    * The single shared panel: set by getInstance, cleared by cancel and tested by isOpen.
    */
   private static ActionCenterPanel instance = null;
   /**
    * The record whose detail is shown on the right. SelectionListener writes it and refreshDetail
    * reads it. It stays null until the first selection.
    */
   TaskRecord selectedItem = null;
   /**
    * Package-visible so ListItemRenderer can draw the selected and unselected row backgrounds
    * directly.
    */
   Texture buttonBg = null;
   Texture buttonHoverBg = null;
   private Texture containerBg = null;
   private Texture containerFocusBg = null;
   private Texture gameIcon = null;
   private Texture noticeBg = null;
   private Texture integralBg = null;
   private Texture itemBg = null;
   private Texture keyBg = null;
   private Texture onceRechargeBg = null;
   /**
    * Backdrop drawn by ContentBackgroundRenderer. Only onInit loads it, and refreshDetail releases
    * it and sets it to null.
    */
   Texture rightMainBg = null;
   private Texture topPanelBg = null;
   private Texture topPanelNoticeBg = null;
   private Texture topPanelRechargeBg = null;
   /**
    * Painter shared by the left panel and by every section's content panel. cancel disposes it.
    */
   private PanelFrame scrollModel = new PanelFrame();
   /**
    * Right-hand detail container. It is null until buildLayout runs, and updateSelectionState
    * checks exactly that.
    */
   private Container rightList = null;
   /**
    * Text drawn by TitleRenderer while a record's detail data is not yet in TaskStore.
    */
   Cursor loadingText = null;
   private Cursor emptyText = null;

   private ActionCenterPanel() {
      super.setTitle("");
      // Centres a fixed 1180 by 680 panel. On a 1280 by 720 screen the origin is (50, 20).
      super.setBounds(
         (DefaultPlatform.getDefault().getScreenWidth() - 1180) / 2,
         (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2,
         1180,
         680
      );
      super.getContentArea();
   }

   public static ActionCenterPanel getInstance() {
      // Creates the panel on the first call and returns the same object until cancel clears the
      // field.
      if (instance == null) {
         instance = new ActionCenterPanel();
      }

      return instance;
   }

   /**
    * Replaces the target's content with one layer the size of the target that paints the loading
    * text. refreshDetail uses it when TaskStore has no data yet for the selected record.
    */
   private void addFullSizeLayer(Container target) {
      target.reset();
      Container layer = new Container();
      layer.setBounds(0, 0, target.getWidth(), target.getHeight());
      layer.setPainter(new TitleRenderer(this));
      target.addChild(layer);
   }

   /**
    * True from the first getInstance call until cancel runs.
    */
   public static boolean isOpen() {
      return instance != null;
   }

   /**
    * Passes a result to the lottery page shown on the right, but only when that page's slot
    * matches a type 4 task in TaskStore. The first child of rightList must be a LotteryPage or the
    * cast throws. refreshDetail puts one there only for a type 4 record whose stage data exists.
    * If several type 4 tasks share the slot id, setResult is called once for each of them.
    */
   public final void updateSelectionState(byte result, boolean success) {
      if (this.rightList != null) {
         LotteryPage page = (LotteryPage)this.rightList.getChildren().elementAt(0);
         Vector tasks = TaskStore.getInstance().getTasks();

         for (int i = 0; i < tasks.size(); i++) {
            if (((TaskRecord)tasks.get(i)).getId() == page.getSlot() && ((TaskRecord)tasks.get(i)).getType() == 4) {
               page.setResult(result, success);
            }
         }
      }
   }

   @Override
   public final void onInit() {
      // Empty text sprite shared through getEmptyText.
      this.emptyText = DefaultPlatform.getDefault().createText("");
      this.loadingText = DefaultPlatform.getDefault().createText("我正在努力加载中，请稍等...");
      this.containerBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/container_bg.png");
      this.containerFocusBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/container_foucs.png");
      this.buttonBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/button_bg_01.png");
      this.buttonHoverBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/button_bg_02.png");
      this.rightMainBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/right_main_bg.png");
      this.noticeBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/game_notice_bg.png");
      this.topPanelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/top_panel_bg.png");
      this.topPanelNoticeBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/top_panel_gamenotice_bg.png");
      this.gameIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/game_icon.png");
      this.onceRechargeBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/main_panel_oncerecharge_bg.png");
      this.topPanelRechargeBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/top_panel_oncerecharge_bg.png");
      this.keyBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/main_panel_key_bg.png");
      this.integralBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/main_panel_integralofraffle_bg.png");
      this.itemBg = DefaultPlatform.getDefault().loadTexture("/images/ui/actioncenter/main_panel_item_bg.png");
      // The overlay fills the whole content pane. buildLayout resets the content pane before it
      // builds the list.
      LoadingOverlay overlay = new LoadingOverlay();
      overlay.setBounds(0, 0, super.getContentPane().getWidth(), super.getContentPane().getHeight());
      super.getContentPane().addChild(overlay);
      // Sent last, after every resource and the overlay are in place.
      Packet.create(16641).send();
   }

   @Override
   public final void cancel() {
      // The instance is cleared first, so isOpen turns false and the next getInstance builds a
      // fresh panel. Each resource below is released and set to null, so the getters return null
      // afterwards and this object must not be drawn again.
      instance = null;
      this.selectedItem = null;
      this.containerBg.release();
      this.containerBg = null;
      this.containerFocusBg.release();
      this.containerFocusBg = null;
      this.buttonBg.release();
      this.buttonBg = null;
      this.buttonHoverBg.release();
      this.buttonHoverBg = null;
      this.emptyText.release();
      this.emptyText = null;
      this.loadingText.release();
      this.loadingText = null;
      this.scrollModel.dispose();
      this.scrollModel = null;
      this.noticeBg.release();
      this.noticeBg = null;
      this.topPanelBg.release();
      this.topPanelBg = null;
      this.topPanelNoticeBg.release();
      this.topPanelNoticeBg = null;
      this.gameIcon.release();
      this.gameIcon = null;
      this.onceRechargeBg.release();
      this.onceRechargeBg = null;
      this.topPanelRechargeBg.release();
      this.topPanelRechargeBg = null;
      this.keyBg.release();
      this.keyBg = null;
      this.integralBg.release();
      this.integralBg = null;
      this.itemBg.release();
      this.itemBg = null;
   }

   public final TaskRecord getSelectedItem() {
      return this.selectedItem;
   }

   public final Texture getNoticeBg() {
      return this.noticeBg;
   }

   public final Texture getContainerBg() {
      return this.containerBg;
   }

   public final Texture getContainerFocusBg() {
      return this.containerFocusBg;
   }

   public final Texture getRechargeBg() {
      return this.topPanelRechargeBg;
   }

   public final Texture getIntegralBg() {
      return this.integralBg;
   }

   public final Texture getItemBg() {
      return this.itemBg;
   }

   public final Texture getKeyBg() {
      return this.keyBg;
   }

   public final PanelFrame getScrollModel() {
      return this.scrollModel;
   }

   public final Cursor getEmptyText() {
      return this.emptyText;
   }

   public final Texture getTopPanelBg() {
      return this.topPanelBg;
   }

   public final Texture getTopPanelNoticeBg() {
      return this.topPanelNoticeBg;
   }

   public final void buildLayout() {
      // Rebuilds the content pane as a 210-wide left column that holds the task list and a right
      // area that fills the remaining width.
      super.getContentPane().reset();
      int height = super.getContentPane().getHeight();
      Container leftPanel = new Container();
      leftPanel.setBounds(0, 0, 210, height);
      leftPanel.setPainter(this.scrollModel);
      super.getContentPane().addChild(leftPanel);
      ListWidget taskList = new ListWidget();
      // Insets the list 5 and 6 pixels from the column's top-left corner. In a 680-high column the
      // list is 198 by 660.
      taskList.setBounds(5, 6, leftPanel.getWidth() - 12, leftPanel.getHeight() - 20);
      // The list shows TaskStore's task Vector, so its items are the TaskRecord objects that
      // SelectionListener later receives.
      taskList.setItems(TaskStore.getInstance().getTasks());
      taskList.setItemPainter(new ListItemRenderer(this));
      leftPanel.addChild(taskList);
      // Selecting a row hands its TaskRecord to SelectionListener, which drives refreshDetail.
      taskList.setSelectionListener(new SelectionListener(this));
      this.rightList = new Container();
      // The right area starts where the left column ends. A 1180-wide content pane leaves it 970
      // pixels.
      this.rightList.setBounds(leftPanel.getWidth(), 0, super.getContentPane().getWidth() - 210, height);
      super.getContentPane().addChild(this.rightList);
      this.rightList.reset();
      // Initial background layer, shown until refreshDetail resets rightList for a selection.
      Container background = new Container();
      background.setBounds(0, 0, this.rightList.getWidth(), this.rightList.getHeight());
      this.rightList.addChild(background);
      background.setPainter(new ContentBackgroundRenderer(this));
   }

   /**
    * Rebuilds the right area for selectedItem. The record's type, 1 to 5, chooses both the
    * TaskStore lookup and the page class. The same type is passed to setSlot as the section level
    * that picks the header style. A null lookup result shows the loading layer instead.
    */
   public final void refreshDetail() {
      this.rightList.reset();
      // Only onInit loads this backdrop, so once the first refresh releases it, it stays null.
      if (this.rightMainBg != null) {
         this.rightMainBg.release();
         this.rightMainBg = null;
      }

      // With no selection the area is reset and left empty.
      if (this.selectedItem != null) {
         switch (this.selectedItem.getType()) {
            case 1:
               if (TaskStore.getInstance().getPrize(this.selectedItem.getId()) == null) {
                  this.addFullSizeLayer(this.rightList);
               } else {
                  // Order matters: setSlot and setBounds must come before setTitle, because
                  // setTitle reads the level and the width to build the header and the content.
                  ClaimPage claimPage = new ClaimPage();
                  claimPage.setSlot(this.selectedItem.getId(), this.selectedItem.getType());
                  claimPage.setBounds(0, 0, this.rightList.getWidth(), this.rightList.getHeight());
                  claimPage.setTitle(TaskStore.getInstance().getPrize(this.selectedItem.getId()).getName());
                  this.rightList.addChild(claimPage);
               }
               break;
            case 2:
               if (TaskStore.getInstance().getType(this.selectedItem.getId()) == null) {
                  this.addFullSizeLayer(this.rightList);
               } else {
                  RewardPanel entryPage = new RewardPanel();
                  entryPage.setSlot(this.selectedItem.getId(), this.selectedItem.getType());
                  entryPage.setBounds(0, 0, this.rightList.getWidth(), this.rightList.getHeight());
                  entryPage.setTitle(TaskStore.getInstance().getType(this.selectedItem.getId()).getSubtitle());
                  this.rightList.addChild(entryPage);
               }
               break;
            case 3:
               if (TaskStore.getInstance().getBonus(this.selectedItem.getId()) == null) {
                  this.addFullSizeLayer(this.rightList);
               } else {
                  ActivationCodePage descriptionPage = new ActivationCodePage();
                  descriptionPage.setSlot(this.selectedItem.getId(), this.selectedItem.getType());
                  descriptionPage.setBounds(0, 0, this.rightList.getWidth(), this.rightList.getHeight());
                  descriptionPage.setTitle(TaskStore.getInstance().getBonus(this.selectedItem.getId()).getHint());
                  this.rightList.addChild(descriptionPage);
               }
               break;
            case 4:
               if (TaskStore.getInstance().getStage(this.selectedItem.getId()) == null) {
                  this.addFullSizeLayer(this.rightList);
               } else {
                  LotteryPage lotteryPage = new LotteryPage();
                  lotteryPage.setSlot(this.selectedItem.getId(), this.selectedItem.getType());
                  lotteryPage.setBounds(0, 0, this.rightList.getWidth(), this.rightList.getHeight());
                  lotteryPage.setTitle(TaskStore.getInstance().getStage(this.selectedItem.getId()).getTag());
                  this.rightList.addChild(lotteryPage);
               }
               break;
            case 5:
               if (TaskStore.getInstance().getSet(this.selectedItem.getId()) == null) {
                  this.addFullSizeLayer(this.rightList);
               } else {
                  RewardListPage rewardListPage = new RewardListPage();
                  rewardListPage.setSlot(this.selectedItem.getId(), this.selectedItem.getType());
                  rewardListPage.setBounds(0, 0, this.rightList.getWidth(), this.rightList.getHeight());
                  rewardListPage.setTitle(TaskStore.getInstance().getSet(this.selectedItem.getId()).getTag());
                  this.rightList.addChild(rewardListPage);
               }
               break;
            // Unknown types add nothing to the reset area.
            default:
               break;
         }
      }
   }
}
