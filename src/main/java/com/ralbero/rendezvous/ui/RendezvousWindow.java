/*
 * Modal screen showing price, discount, owned count and open time, two option buttons, a hidden
 * rules button and a paged strip of item cards. onInit() loads the textures, lays out the fixed
 * controls, covers them with a loading overlay and sends request 12948. RendezvousPacketHandler
 * then calls updateLabels() and buildItemList() from the reply. The painter and listener classes
 * read the textures through package fields, so those fields are valid only between onInit() and
 * cancel().
 */
package com.ralbero.rendezvous.ui;

import com.ralbero.e.render.SkinRegistry;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.LabelItem;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.List;
import java.util.Vector;

/**
 * Main screen. One instance lives from getInstance() until cancel(), and isOpen()
 * reports whether it exists.
 */
public final class RendezvousWindow extends AnimatedScreen {
   private static RendezvousWindow instance;
   Texture windowBg;
   Texture arrowBtn;
   Texture excessBtn;
   Texture generalBtn;
   Texture closeBtn;
   /**
    * This overlay is laid over the whole content in onInit() and removed by updateLabels().
    */
   private LoadingOverlay root = new LoadingOverlay();
   /**
    * The labels are created in onInit(). updateLabels() writes to them, so it must not run before
    * onInit().
    */
   private LabelItem priceText = null;
   private LabelItem discountText = null;
   private LabelItem ownedText = null;
   private LabelItem openTimeText = null;

   private RendezvousWindow() {
   }

   public static RendezvousWindow getInstance() {
      if (instance == null) {
         instance = new RendezvousWindow();
      }

      return instance;
   }

   public static boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      this.windowBg = DefaultPlatform.getDefault().loadTexture("/images/ui/rendez/window_bg.png");
      this.arrowBtn = DefaultPlatform.getDefault().loadTexture("/images/ui/rendez/arrow_btn.png");
      this.excessBtn = DefaultPlatform.getDefault().loadTexture("/images/ui/rendez/excess_btn.png");
      this.generalBtn = DefaultPlatform.getDefault().loadTexture("/images/ui/rendez/general_btn.png");
      this.closeBtn = DefaultPlatform.getDefault().loadTexture("/images/ui/share/window_close.png");
      super.setTitle("海天盛筵");
      int windowWidth = this.windowBg.getWidth();
      int windowHeight = this.windowBg.getHeight();
      // Centers the window on screen at the background's size. A 960-wide screen and an 800-wide
      // background give x = 80.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - windowWidth) / 2, (DefaultPlatform.getDefault().getScreenHeight() - windowHeight) / 2, windowWidth, windowHeight);
      // There is no header strip, because WindowRenderer paints the whole frame from the
      // background texture.
      super.setHeaderHeight(0);
      super.setModal();
      super.setRenderer(new WindowRenderer(this));
      ActionButton title = new ActionButton();
      // An invisible button over the title area: NoOpRenderer draws nothing, and ShowRuleListener
      // opens RuleWindow.
      title.setBounds(489, 150, 106, 35);
      super.getContent().addChild(title);
      title.setPainter(new NoOpRenderer(this));
      title.setHandler(new ShowRuleListener(this));
      ActionButton closeButton = new ActionButton();
      closeButton.setBounds(520, 230, this.generalBtn.getWidth(), this.generalBtn.getHeight());
      super.getContent().addChild(closeButton);
      closeButton.setPainter(new GeneralButtonRenderer(this));
      // Sends request 12949 with false; the button below sends it with true.
      closeButton.setHandler(new DisableOptionListener(this));
      ActionButton infoButton = new ActionButton();
      // Placed 15 pixels under the first option button.
      infoButton.setBounds(520, 230 + this.generalBtn.getHeight() + 15, this.excessBtn.getWidth(), this.generalBtn.getHeight());
      super.getContent().addChild(infoButton);
      infoButton.setPainter(new ExcessButtonRenderer(this));
      infoButton.setHandler(new EnableOptionListener(this));
      this.priceText = new LabelItem();
      this.priceText.setBounds(445, 280, 120, 30);
      this.priceText.setFont(GameResources.fontSize24);
      this.priceText.setColor(16777215);
      this.priceText.setText("");
      super.getContent().addChild(this.priceText);
      this.discountText = new LabelItem();
      this.discountText.setBounds(430, 360, 120, 30);
      this.discountText.setFont(GameResources.fontSize24);
      this.discountText.setColor(16777215);
      this.discountText.setText("");
      super.getContent().addChild(this.discountText);
      this.openTimeText = new LabelItem();
      this.openTimeText.setBounds(90, 500, 350, 35);
      this.openTimeText.setFont(GameResources.fontSize24);
      this.openTimeText.setColor(16777215);
      this.openTimeText.setText("");
      super.getContent().addChild(this.openTimeText);
      this.ownedText = new LabelItem();
      this.ownedText.setBounds(550, 500, 300, 35);
      this.ownedText.setFont(GameResources.fontSize24);
      this.ownedText.setColor(16777215);
      this.ownedText.setText("");
      super.getContent().addChild(this.ownedText);
      // covers the content until the server answers
      this.root.setBounds(0, 0, super.getContent().getWidth(), super.getContent().getHeight());
      super.getContent().addChild(this.root);
      // Requests the data. The reply handler then calls updateLabels() and buildItemList(),
      // which remove the overlay.
      Packet packet = Packet.create(12948);
      packet.send();
   }

   @Override
   public final void cancel() {
      // Cleared first so isOpen() turns false and late replies stop updating this window.
      instance = null;
      this.windowBg.release();
      this.windowBg = null;
      this.arrowBtn.release();
      this.arrowBtn = null;
      this.excessBtn.release();
      this.excessBtn = null;
      this.generalBtn.release();
      this.generalBtn = null;
      this.closeBtn.release();
      this.closeBtn = null;
      // Also releases the manager, so the next opening starts from a fresh state, config and page
      // list.
      RendezvousManager.getInstance().release();
   }

   public final void updateLabels() {
      // Removes the loading overlay that onInit() added.
      super.getContent().removeChild(this.root);
      RendezvousState state = RendezvousManager.getInstance().getState();
      this.priceText.setText("X" + state.getPrice());
      this.discountText.setText("X" + state.getDiscount());
      // The open time is drawn in one color while the state is open and in another while it is
      // closed.
      if (state.isOpen()) {
         this.openTimeText.setColor(16777215);
      } else {
         this.openTimeText.setColor(16711680);
      }

      this.openTimeText.setText("开放时间：" + state.getOpenTime());
      this.ownedText.setText("拥有：" + state.getOwned());
   }

   /**
    * Height of one GridView row drawn with the default cell painter, as GridView lays its rows out.
    */
   private int getLineHeight() {
      return SkinRegistry.getGridCellPainter().getCellHeight() + SkinRegistry.getGridCellPainter().getRowGap();
   }

   public final void buildItemList() {
      // x is the top of a 130-pixel item strip that starts 120 pixels above the content's bottom;
      // a content height of 600 gives 480.
      int x = super.getContent().getHeight() - 130 + 10;
      ItemPicker itemPicker = new ItemPicker();
      // The picker sits between the two arrows, 10 pixels right of the previous arrow, and is 630
      // pixels wide minus two arrow widths.
      itemPicker.setBounds(150 + this.arrowBtn.getWidth() + 10, x + 25, 630 - this.arrowBtn.getWidth() * 2, 120);
      super.getContent().addChild(itemPicker);
      List pages = RendezvousManager.getInstance().buildPages();

      for (int i = 0; i < pages.size(); i++) {
         GridView gridView = new GridView();
         // One grid is made per page, with one row of six cells, centered vertically in the strip;
         // a line height of 90 places it 20 pixels below x.
         gridView.setBounds(150 + this.arrowBtn.getWidth(), x + (130 - getLineHeight()) / 2, 630 - this.arrowBtn.getWidth() * 2, getLineHeight() + 10);
         gridView.createCells(1, 6);
         // Each grid shows one page Vector of up to six cards.
         gridView.setItems((Vector)pages.get(i), null);
         gridView.setGridPainter(new ItemRenderer(this));
         itemPicker.addChild(gridView);
      }

      ActionButton prevButton = new ActionButton();
      // The arrows are centered vertically in the strip the same way. The previous arrow starts at
      // 150, and the next arrow ends at 800, since 780 - width + 20 = 800 - width.
      prevButton.setBounds(150, x + (130 - this.arrowBtn.getHeight()) / 2, this.arrowBtn.getWidth(), this.arrowBtn.getHeight());
      prevButton.setPainter(new PrevArrowRenderer(this, itemPicker));
      prevButton.setHandler(new PrevPageListener(this, itemPicker));
      super.getContent().addChild(prevButton);
      ActionButton nextButton = new ActionButton();
      nextButton.setBounds(780 - this.arrowBtn.getWidth() + 20, x + (130 - this.arrowBtn.getHeight()) / 2, this.arrowBtn.getWidth(), this.arrowBtn.getHeight());
      // Both the next-arrow painter and its listener get the page list, so they can tell when the
      // picker is on the last page.
      nextButton.setPainter(new NextArrowRenderer(this, itemPicker, pages));
      nextButton.setHandler(new NextPageListener(this, itemPicker, pages));
      super.getContent().addChild(nextButton);
   }
}
