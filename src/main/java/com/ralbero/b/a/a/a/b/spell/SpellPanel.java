/*
 * Builds and runs the modal spell screen, with a scrollable spell list on the left and a detail
 * area on the right. onInit loads the textures, lays out both areas, sends the spell data request
 * and shows loading. buildSpellList must run later, once the first spell group holds the entries;
 * it fills the list and shows the first spell. Selecting a row goes through SpellSelectListener to
 * draw, which swaps in a new detail painter and activation button. The package's painters read
 * this panel's fields directly, and cancel releases the textures and clears the shared instance.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.client.core.framework.widget.scroller.ArrowScroller;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.ComboItemPainter;

import java.util.Vector;

/**
 * Single shared screen. getInstance creates the instance on its first call, and onRelease
 * clears it so the next call builds a fresh one.
 */
public final class SpellPanel extends AnimatedScreen {
   private SpellPanel() {
   }

   public static SpellPanel getInstance() {
      if (instance == null) {
         instance = new SpellPanel();
      }

      return instance;
   }

   /**
    * buildSpellList sizes the list from whichever panel this field holds when it runs.
    */
   ScrollPanel listContainer = new ScrollPanel();
   Container detailContainer = new Container();
   private ComboItemPainter itemRenderer = new SpellListRenderer(this);
   Oscillator positionCalculator = new Oscillator((byte)0);
   /**
    * Created on demand by SpellDetailRenderer when the buy button is needed; draw sets it back to
    * null.
    */
   ActionButton buyDialog;
   Texture backgroundImage;
   private Texture[] topBarImages;
   /**
    * Two row backgrounds: index 0 is normal, index 1 is selected.
    */
   Texture[] iconBgImages;
   Texture arrowImage;
   private static SpellPanel instance;

   /**
    * A null info leaves the current details in place. Otherwise the container is emptied and given
    * a new painter, plus an activation button 600 by 130 at 25, 443.
    */
   void draw(SpellInfo info) {
      if (info != null) {
         this.detailContainer.reset();
         // Cleared along with the container reset, so the next paint creates a new buy button
         // inside the emptied container.
         this.buyDialog = null;
         SpellDetailRenderer detailRenderer = new SpellDetailRenderer(this, info);
         this.detailContainer.setBackground(detailRenderer);
         ActionButton button = new ActionButton();
         button.setBounds(25, 443, 600, 130);
         button.setText("");
         button.setId(8002010);
         button.setButtonPainter(new ActivationRenderer(this, info));
         button.setListener(new ActivationClickHandler(this, info));
         this.detailContainer.addChild(button);
      }

   }

   /**
    * True from the first getInstance until onRelease.
    */
   public static boolean isOpen() {
      return instance != null;
   }

   @Override
   public final void onInit() {
      this.backgroundImage = DefaultPlatform.getDefault().loadImage("/images/ui/spell/spellinformationbg.png");
      this.topBarImages = new Texture[2];
      this.topBarImages[0] = DefaultPlatform.getDefault().loadImage("/images/ui/spell/spelllisttopbar1.png");
      this.topBarImages[1] = DefaultPlatform.getDefault().loadImage("/images/ui/spell/spelllisttopbar2.png");
      this.iconBgImages = new Texture[2];
      this.iconBgImages[0] = DefaultPlatform.getDefault().loadImage("/images/ui/spell/spelliconbg1.png");
      this.iconBgImages[1] = DefaultPlatform.getDefault().loadImage("/images/ui/spell/spelliconbg2.png");
      this.arrowImage = DefaultPlatform.getDefault().loadImage("/images/ui/spell/leveluparrow.png");
      super.setTitle("法术");
      // Centres the 1200 by 680 window; on a 1280 by 720 screen it sits at 40, 20.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1200) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2, 1200, 680);
      super.setModal();
      super.setWindowId(8002005);
      super.setTint(0.5F);
      Container listArea = new Container();
      // The list column is 475 wide and as tall as the content area; the detail area takes the
      // rest, to its right.
      listArea.setBounds(0, 0, 475, super.getContentArea().getHeight());
      super.getContentArea().addChild(listArea);
      ArrowScroller scroller = new ArrowScroller(this.topBarImages);
      scroller.setBounds(0, 0, listArea.getWidth(), listArea.getHeight());
      listArea.addChild(scroller);
      scroller.layout();
      // listContainer is replaced by the scroller's panel, so the list added later in
      // buildSpellList ends up inside the scroll area.
      this.listContainer = scroller.getScrollParent();
      int detailX = 0 + listArea.getWidth();
      Container detailArea = new Container();
      detailArea.setBounds(detailX, 0, super.getContentArea().getWidth() - detailX, super.getContentArea().getHeight());
      detailArea.setBackground(new SpellBackgroundRenderer(this));
      super.getContentArea().addChild(detailArea);
      // detailContainer fills the detail area, whose painter draws the shared background image
      // beneath it.
      this.detailContainer.setBounds(0, 0, detailArea.getWidth(), detailArea.getHeight());
      detailArea.addChild(this.detailContainer);
      // Requests the spell data and shows loading. The list itself is built later, in
      // buildSpellList.
      Packet.create(12376).send();
      super.showLoading();
   }

   @Override
   public final void cancel() {
      // Clearing instance lets the next getInstance build a new panel and makes isOpen return
      // false.
      instance = null;
      this.backgroundImage.release();
      this.backgroundImage = null;

      // Every texture loaded in onInit is released here and its field set to null.
      int index;
      for(index = 0; index < this.topBarImages.length; ++index) {
         this.topBarImages[index].release();
         this.topBarImages[index] = null;
      }

      this.topBarImages = null;

      for(index = 0; index < this.iconBgImages.length; ++index) {
         this.iconBgImages[index].release();
         this.iconBgImages[index] = null;
      }

      this.iconBgImages = null;
      this.arrowImage.release();
      this.arrowImage = null;
   }

   public final void buildSpellList() {
      Vector entries = ((SpellGroup)SpellCooldownManager.getInstance().getSpellGroups().elementAt(0)).getEntries();
      ListWidget list = new ListWidget();
      list.setId(8002036);
      // The height is (row height + 2) per entry, so 10 entries with 100-pixel rows give 1020; the
      // list is 14 pixels narrower than the scroll panel.
      list.setBounds(0, 0, this.listContainer.getWidth() - 14, (this.itemRenderer.getHeight() + this.itemRenderer.getWidth()) * entries.size());
      list.setItemsAndPainter(entries, this.itemRenderer);
      list.setSelectionListener(new SpellSelectListener(this, list));
      this.listContainer.addChild(list);
      // With no entries nothing is selected, and the detail area stays empty.
      if (entries.size() > 0) {
         // Selects the first row and draws its details directly.
         list.selectItem(0, false);
         this.draw((SpellInfo)entries.elementAt(0));
      }

   }
}
