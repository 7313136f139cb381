/*
 * Singleton bag window with five tabs, 普通1 and VIP1 to VIP4, each backed by one SlotRegistry slot
 * list. onInit loads the lock and button textures, sizes and places the window, then calls
 * buildTabs, which rebuilds the tab panels and the bottom toolbar from the registry's current
 * state. Each tab shows either a 5x5 grid, drawn by ItemRenderer and wired to ItemSelectListener,
 * or a centred tip when all its slots qualify. Every button shares one BagActionHandler. cancel()
 * releases the textures, clears the singleton, and either dismisses EquipWindow or recentres it.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.attribute.EquipWindow;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.Window;
import com.ralbero.e.render.GridItemPainter;

public final class BagScreen extends AnimatedScreen {
   /**
    * Slot last picked in a grid; ItemSelectListener sets it and BagActionHandler reads it. It is
    * null until the first cell is picked.
    */
   EquipSlot selectedItem;
   /**
    * Loaded in onInit and disposed in cancel(). ItemRenderer reads lockIcon while painting, so
    * both are valid only between those two calls.
    */
   Texture lockIcon;
   Texture attributeBgIcon;
   /**
    * Window opened alongside the bag; cancel() dismisses it together with the bag.
    */
   private Window parentWindow;
   private Container toolbar = new Container();
   /**
    * Holds the toolbar and the tab picker; buildTabs resets and refills it.
    */
   private Container contentArea2 = new Container();
   /**
    * Shared by the toolbar buttons and by the buttons of ItemSelectListener's dialogs.
    */
   ActionButtonHandler buttonListener = new BagActionHandler(this);
   /**
    * Tab index selected at the end of buildTabs; 0 leaves the picker's default.
    */
   int initialTab = 0;
   /**
    * Recomputed by buildTabs: true when some primary slot is not available. It chooses between the
    * attribute and sort pair and the single VIP button.
    */
   boolean showAttributeButton = true;
   private GridItemPainter itemRenderer = new ItemRenderer(this);
   /**
    * Cleared by disableAttribute(). This hides only the attribute button; the sort button still
    * appears.
    */
   private boolean attributeEnabled = true;
   private static BagScreen instance;

   private BagScreen() {
   }

   /**
    * Creates the window lazily, and creates a new one after cancel() has reset the instance to
    * null.
    */
   public static BagScreen getInstance() {
      if (instance == null) {
         instance = new BagScreen();
      }

      return instance;
   }

   /**
    * Decides for each tab whether it shows a tip or a grid. For 普通1, VIP1 and VIP2 it counts slots
    * whose isAvailable() is true; VIP3 and VIP4 also require the slot to be empty. If every slot
    * counts, the tip is shown and no grid is added. An empty list gives 0 == 0 and also shows the
    * tip. A panel with any other title gets a grid with no items set.
    */
   private void fillCategory(ScrollPanel panel) {
      int count;
      int index;
      if (panel.getText().equalsIgnoreCase("普通1")) {
         count = 0;

         for (index = 0; index < SlotRegistry.getInstance().getPrimarySlots().size(); index++) {
            if (((EquipSlot)SlotRegistry.getInstance().getPrimarySlots().get(index)).isAvailable()) {
               count++;
            }
         }

         if (count == SlotRegistry.getInstance().getPrimarySlots().size()) {
            this.showTip(panel, "当您达到XX时可以使用此背包");
            return;
         }
      } else if (panel.getText().equalsIgnoreCase("VIP1")) {
         count = 0;

         for (index = 0; index < SlotRegistry.getInstance().getSecondarySlots().size(); index++) {
            if (((EquipSlot)SlotRegistry.getInstance().getSecondarySlots().get(index)).isAvailable()) {
               count++;
            }
         }

         if (count == SlotRegistry.getInstance().getSecondarySlots().size()) {
            this.showTip(panel, "VIP1专属背包");
            return;
         }
      } else if (panel.getText().equalsIgnoreCase("VIP2")) {
         count = 0;

         for (index = 0; index < SlotRegistry.getInstance().getTertiarySlots().size(); index++) {
            if (((EquipSlot)SlotRegistry.getInstance().getTertiarySlots().get(index)).isAvailable()) {
               count++;
            }
         }

         if (count == SlotRegistry.getInstance().getTertiarySlots().size()) {
            this.showTip(panel, "VIP2专属背包");
            return;
         }
      } else if (panel.getText().equalsIgnoreCase("VIP3")) {
         count = 0;

         for (index = 0; index < SlotRegistry.getInstance().getQuaternarySlots().size(); index++) {
            EquipSlot slot = (EquipSlot)SlotRegistry.getInstance().getQuaternarySlots().get(index);
            if (slot.isAvailable() && slot.getItem() == null) {
               count++;
            }
         }

         if (count == SlotRegistry.getInstance().getQuaternarySlots().size()) {
            this.showTip(panel, "VIP3专属背包");
            return;
         }
      } else if (panel.getText().equalsIgnoreCase("VIP4")) {
         count = 0;

         for (index = 0; index < SlotRegistry.getInstance().getQuinarySlots().size(); index++) {
            EquipSlot slot = (EquipSlot)SlotRegistry.getInstance().getQuinarySlots().get(index);
            if (slot.isAvailable() && slot.getItem() == null) {
               count++;
            }
         }

         if (count == SlotRegistry.getInstance().getQuinarySlots().size()) {
            this.showTip(panel, "VIP4专属背包");
            return;
         }
      }

      // A 5x5 grid inset 10 px; only the 普通1 grid gets id 8002006.
      GridView grid = new GridView(5, 5);
      grid.setBounds(10, 5, panel.getWidth() - 8, panel.getHeight());
      if ("普通1".equals(panel.getText())) {
         grid.setItems(SlotRegistry.getInstance().getPrimarySlots(), null);
         grid.setId(8002006);
      } else if ("VIP1".equalsIgnoreCase(panel.getText())) {
         grid.setItems(SlotRegistry.getInstance().getSecondarySlots(), null);
      } else if ("VIP2".equalsIgnoreCase(panel.getText())) {
         grid.setItems(SlotRegistry.getInstance().getTertiarySlots(), null);
      } else if ("VIP3".equalsIgnoreCase(panel.getText())) {
         grid.setItems(SlotRegistry.getInstance().getQuaternarySlots(), null);
      } else if ("VIP4".equalsIgnoreCase(panel.getText())) {
         grid.setItems(SlotRegistry.getInstance().getQuinarySlots(), null);
      }

      grid.setGridPainter(this.itemRenderer);
      grid.setCellListener(new ItemSelectListener(this, grid));
      panel.addChild(grid);
   }

   /**
    * The label's own text stays empty; the message is drawn through CenteredLabel, using a
    * platform label made from the text.
    */
   private void showTip(ScrollPanel panel, String text) {
      LabelItem label = new LabelItem();
      label.setBounds(0, 0, panel.getWidth(), panel.getHeight());
      label.setText("");
      Cursor cursor = DefaultPlatform.getDefault().createLabel(text);
      label.setDrawable(new CenteredLabel(this, label, cursor));
      panel.addChild(label);
   }

   /**
    * True from the first getInstance() until cancel() clears the instance.
    */
   public static boolean isOpen() {
      return instance != null;
   }


   /**
    * Must run after the toolbar has its bounds, because the sort button is placed from the
    * toolbar's width: a 530 px toolbar puts it at 530 - 150 - 20 = 360.
    */
   final void rebuildToolbar() {
      this.toolbar.reset();
      if (this.showAttributeButton) {
         ActionButton attributeButton = new ActionButton();
         attributeButton.setId(8002007);
         attributeButton.setBounds(20, 20, 150, 60);
         attributeButton.setText("属性");
         attributeButton.setHandler(this.buttonListener);
         // When disabled, the attribute button is still created but is not added.
         if (this.attributeEnabled) {
            this.toolbar.addChild(attributeButton);
         }

         int sortX = this.toolbar.getWidth() - 150 - 20;
         ActionButton sortButton = new ActionButton();
         sortButton.setBounds(sortX, 20, 150, 60);
         sortButton.setText("整理");
         sortButton.setHandler(this.buttonListener);
         this.toolbar.addChild(sortButton);
      } else {
         // Without the attribute row, one 450 px button offers the VIP upgrade.
         ActionButton vipButton = new ActionButton();
         vipButton.setBounds(20, 20, 450, 60);
         vipButton.setText("升级VIP权限");
         vipButton.setHandler(this.buttonListener);
         this.toolbar.addChild(vipButton);
      }
   }

   public final void setParentWindow(Window window) {
      this.parentWindow = window;
   }

   @Override
   public final void onInit() {
      // Loaded here, before buildTabs creates any grid that ItemRenderer paints.
      this.lockIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/bag/img_lock.png");
      this.attributeBgIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/attribute/buttonbg.png");
      super.setTitle("背包");
      // If EquipWindow is already open, the bag is docked 50 px from the right edge; otherwise it
      // is centred. On a 1280x720 screen, x = (1280 - 550) / 2 = 365 and y = (720 - 650) / 2 = 35;
      // the vertical centring uses 650 although the height is 675.
      if (EquipWindow.isOpen()) {
         super.setBounds(DefaultPlatform.getDefault().getScreenWidth() - 550 - 50, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 550, 675);
      } else {
         super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 550) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 550, 675);
      }

      super.setWindowId(8002008);
      super.setListener(new WindowEventListener(this));
      int contentWidth = super.getContentArea().getWidth();
      // contentArea2 is sized before buildTabs, which takes its width and height for the toolbar
      // and the picker.
      this.contentArea2.setBounds(0, 0, contentWidth, super.getContentArea().getHeight());
      super.getContentArea().addChild(this.contentArea2);
      this.buildTabs();
   }

   @Override
   public final void cancel() {
      this.lockIcon.dispose();
      if (SellWindow.isOpen()) {
         SellWindow.create((EquipSlot)null).dismiss();
      }

      this.lockIcon = null;
      this.attributeBgIcon.dispose();
      this.attributeBgIcon = null;
      // Clearing the singleton makes isOpen() false and lets getInstance() build a new window.
      instance = null;
      // A parent set by the attribute button or by WindowEventListener is dismissed with the bag.
      // An EquipWindow opened on its own is instead moved to the screen centre.
      if (this.parentWindow != null) {
         this.parentWindow.dismiss();
         this.parentWindow = null;
      } else if (EquipWindow.isOpen()) {
         int x = (DefaultPlatform.getDefault().getScreenWidth() - EquipWindow.getInstance().getWidth()) / 2;
         int y = (DefaultPlatform.getDefault().getScreenHeight() - EquipWindow.getInstance().getHeight()) / 2;
         EquipWindow.getInstance().moveBy(x, y);
      }
   }

   public final void disableAttribute() {
      this.attributeEnabled = false;
   }

   /**
    * Rebuilds the whole content from the registry each time it is called. Panels are added in the
    * order 普通1, VIP1, VIP2, VIP3, VIP4, which gives them picker indexes 0 to 4 for initialTab.
    */
   public final void buildTabs() {
      this.contentArea2.reset();
      // The toolbar occupies the bottom 90 px of the content area, 5 px in from each side.
      this.toolbar.setBounds(5, super.getContentArea().getHeight() - 90, this.contentArea2.getWidth() - 10, 90);
      this.toolbar.setBackground(new ImageRenderer(this));
      this.contentArea2.addChild(this.toolbar);
      ItemPicker picker = new ItemPicker();
      picker.setBounds(0, 0, this.contentArea2.getWidth(), this.contentArea2.getHeight() - 70);
      picker.setListener(new TabSelectionListener(this));
      this.contentArea2.addChild(picker);
      ScrollPanel normalPanel = new ScrollPanel();
      normalPanel.setBounds(20, 0, picker.getWidth(), picker.getHeight() - 30);
      normalPanel.setText("普通1");
      normalPanel.setForceRedraw(true);
      normalPanel.setDirection((byte)1);
      picker.addChild(normalPanel);
      this.fillCategory(normalPanel);
      ScrollPanel vip1Panel = new ScrollPanel();
      vip1Panel.setBounds(20, 0, picker.getWidth(), picker.getHeight() - 30);
      vip1Panel.setText("VIP1");
      vip1Panel.setForceRedraw(true);
      vip1Panel.setDirection((byte)1);
      picker.addChild(vip1Panel);
      this.fillCategory(vip1Panel);
      ScrollPanel vip2Panel = new ScrollPanel();
      vip2Panel.setBounds(20, 0, picker.getWidth(), picker.getHeight() - 30);
      vip2Panel.setText("VIP2");
      vip2Panel.setForceRedraw(true);
      vip2Panel.setDirection((byte)1);
      picker.addChild(vip2Panel);
      this.fillCategory(vip2Panel);
      ScrollPanel vip3Panel = new ScrollPanel();
      vip3Panel.setBounds(20, 0, picker.getWidth(), picker.getHeight() - 30);
      vip3Panel.setText("VIP3");
      vip3Panel.setForceRedraw(true);
      vip3Panel.setDirection((byte)1);
      picker.addChild(vip3Panel);
      this.fillCategory(vip3Panel);
      ScrollPanel vip4Panel = new ScrollPanel();
      vip4Panel.setBounds(20, 0, picker.getWidth(), picker.getHeight() - 30);
      vip4Panel.setText("VIP4");
      vip4Panel.setForceRedraw(true);
      vip4Panel.setDirection((byte)1);
      picker.addChild(vip4Panel);
      this.fillCategory(vip4Panel);
      picker.getHeight();
      // Starts false and turns true at the first primary slot that is not available.
      this.showAttributeButton = false;

      for (int i = 0; i < SlotRegistry.getInstance().getPrimarySlots().size(); i++) {
         if (!((EquipSlot)SlotRegistry.getInstance().getPrimarySlots().get(i)).isAvailable()) {
            this.showAttributeButton = true;
            break;
         }
      }

      this.rebuildToolbar();
      // initialTab is cast to byte; a value of 0 skips the call.
      if (this.initialTab != 0) {
         picker.setSelectedIndex((byte)this.initialTab);
      }
   }
}
