/*
 * A modal window with no header or close button that opens next to a ComboBox and shows its items
 * in a ListWidget inside a ScrollPanel. The constructor places and sizes it and builds the
 * children, PopupItemListener reports the chosen item and closes it, and PopupPainter draws its
 * border. onInit loads the border and background textures into static fields shared by every
 * popup, then copies their sizes into this instance's borderSizes for the painter.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

final class PopupList extends Window {

   /**
    * The owner.
    */
   ComboBox owner;

   /**
    * Shared by all popups and loaded once, by the first onInit that finds them null.
    */
   static Texture[] borderImages = null;
   static Texture backgroundImage = null;
   /**
    * borders
    */
   int[] borderSizes = new int[16];
   /**
    * Null until the first frame paint, when PopupPainter computes and keeps it.
    */
   int[] contentBounds;
   java.util.Vector items;

   /**
    * 0 means not yet painted; PopupPainter records the time of the first paint here.
    */
   long firstPaintTime = 0;

   /**
    * Creates a new PopupList object.
    */
   public PopupList(ComboBox _owner, int width, int height, java.util.Vector _items, ComboItemPainter r) {

      super();
      this.owner=_owner;
      this.items = _items;

      int x = owner.getBoxPainter().getTextX();
      // Placed below the box by the box painter's height, starting at the painter's text X rather
      // than the widget's own X.
      int y = owner.getScreenY() + owner.getBoxPainter().getHeight();

      //check for overflow and make corrections
      if (y + height > DefaultPlatform.getDefault().getScreenHeight()) {
         // Flips above when the bottom would pass the screen: owner Y 400, painter height 30,
         // popup height 300, screen 480 gives 730, so y becomes 130 and the popup spans 130 to
         // 430.
         y = y - height;
      }

      if (x + width > DefaultPlatform.getDefault().getScreenWidth()) {
         //not enough width to the right so move dialog to the left
         x = x + owner.getBoxPainter().getWidth() - width;
      }

      super.setBounds(x, y, width, height);
      super.setHeaderHeight(0);
      super.setModal();

      //set the renderer
      super.hideCloseButton();
      super.setRenderer(new PopupPainter(this));
      
      ScrollPanel sp = new ScrollPanel();
      // Inset 5 pixels on each side, so a 150 by 300 popup gets a 140 by 290 scroll panel and,
      // after a second inset, a 130 by 280 list.
      sp.setBounds(5,5,super.getWidth()-10,super.getHeight()-10);
      sp.setDirection((byte) 1);
      super.addChild(sp);
      
      ListWidget list = new ListWidget();
      
      list.setBounds(5,5,sp.getWidth()-10,sp.getHeight()-10);
      list.setItemsAndPainter(items,r);
      list.setSelectionListener(new PopupItemListener(this));
      sp.addChild(list);
   }

   @Override
   public final void onInit() {

      // Corner images go to indexes 0 to 3 and edge images to 4 to 7; PopupPainter and
      // FrameRenderer read them in that order.
      if (borderImages == null) {
         borderImages = new Texture[8];
         borderImages[0] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_tl.png");
         borderImages[1] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_tr.png");
         borderImages[2] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_bl.png");
         borderImages[3] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_br.png");
         borderImages[4] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_t.png");
         borderImages[5] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_b.png");
         borderImages[6] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_l.png");
         borderImages[7] = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_r.png");
         backgroundImage = DefaultPlatform.getDefault().loadImage("/quiimgs/combobox_bg.png");
      }

      
      // Entry 2k holds the width and 2k+1 the height of borderImages[k], refreshed for each popup
      // from the shared textures.
      borderSizes[0]=(borderImages[0].getWidth());
      borderSizes[1]=(borderImages[0].getHeight());
      borderSizes[2]=(borderImages[1].getWidth());
      borderSizes[3]=(borderImages[1].getHeight());
      borderSizes[4]=(borderImages[2].getWidth());
      borderSizes[5]=(borderImages[2].getHeight());
      borderSizes[6]=(borderImages[3].getWidth());
      borderSizes[7]=(borderImages[3].getHeight());
      borderSizes[8]=(borderImages[4].getWidth());
      borderSizes[9]=(borderImages[4].getHeight());
      borderSizes[10]=(borderImages[5].getWidth());
      borderSizes[11]=(borderImages[5].getHeight());
      borderSizes[12]=(borderImages[6].getWidth());
      borderSizes[13]=(borderImages[6].getHeight());
      borderSizes[14]=(borderImages[7].getWidth());
      borderSizes[15]=(borderImages[7].getHeight());

   }
}
