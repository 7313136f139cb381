/*
 * Builds and runs the modal compound dialog for one treasure board and recipe. Callers set the
 * anchor and data, then onInit loads three textures, lays out four painted buttons plus cancel and
 * activate, and sends an open request with the recipe and board ids. The painter and handler
 * classes keep this dialog as owner and read its board, recipe and textures directly, so those
 * must be set before the dialog is shown. One static instance is kept until cancel clears it.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.widget.AnimatedScreen;

public final class CompoundDialog extends AnimatedScreen {
   /**
    * Each painter and handler is made once per dialog and shared. listPainter and listClick serve
    * both lower buttons, which are told apart by the index 0 or 1 stored as user data.
    */
   private ButtonPainter itemPainter = new SourcePainter(this);
   private int anchorY;
   Texture containerBg;
   private ButtonPainter listPainter = new ListItemPainter(this);
   private ButtonPainter circlePainter = new ContainerBgPainter(this);
   Texture circleBg;
   private ButtonPainter containerPainter = new ItemIconPainter(this);
   Texture leftBg;
   ActionButtonHandler listClick = new ListClickHandler(this);
   CompoundRecipe recipe;
   public static CompoundDialog instance = null;
   TreasureSlot board;
   private int anchorX;
   ActionButtonHandler sourceClick = new SourceClickHandler(this);

   /**
    * Creates the dialog lazily. After cancel() sets instance to null, the next call builds a fresh
    * dialog with anchor, board and recipe all unset.
    */
   public static CompoundDialog getInstance() {
      if (instance == null) {
         instance = new CompoundDialog();
      }

      return instance;
   }

   ActionButtonHandler createSlotClick(TreasureItem item) {
      return new ActionClickHandler(this, item);
   }

   /**
    * True from the first getInstance() until cancel() runs.
    */
   public static boolean isOpen() {
      return instance != null;
   }


   /**
    * A value of 0 or less on an axis leaves the dialog centred on the screen along that axis.
    * onInit reads these values once.
    */
   public final void setAnchor(int x, int y) {
      this.anchorX = x;
      this.anchorY = y;
   }

   /**
    * Must be called before onInit, which dereferences both to send the open request.
    */
   public final void setData(TreasureSlot board, CompoundRecipe recipe) {
      this.board = board;
      this.recipe = recipe;
   }

   /**
    * Finds the first board item whose card duration equals the given card's and stores position as
    * its owned count; later matches are left unchanged.
    */
   public final void setSlotLevel(ItemCard card, int position) {
      TreasureItem item;
      for(int index = 0; index < this.board.getItemList().size(); ++index) {
         item = (TreasureItem)this.board.getItemList().elementAt(index);
         if (item.getStats().getDuration() == card.getDuration()) {
            item.setOwnedCount(position);
            return;
         }
      }

      // The selected item is checked only when no list entry matched.
      item = this.board.getSelectedItem();
      if (item.getStats().getDuration() == card.getDuration()) {
         item.setOwnedCount(position);
      }
   }

   /**
    * The width is the left background's width, and the height adds 60 for the bottom button row.
    * The box is centred or placed on the anchor, then pulled back inside the screen. Example: a
    * 500x400 background on a 960x640 screen with anchor x 900 starts at x 650, overflows to 1150,
    * and is set to 960-500-10 = 450.
    */
   @Override
   public final void onInit() {
      this.leftBg = DefaultPlatform.getDefault().loadImage("/images/ui/treasure/leftcirclebg.png");
      this.containerBg = DefaultPlatform.getDefault().loadImage("/images/ui/compoundv2/compound_container_bg.png");
      this.circleBg = DefaultPlatform.getDefault().loadImage("/images/ui/share/circle_img_bg.png");
      int width = this.leftBg.getWidth();
      int height = this.leftBg.getHeight() + 60;
      int x = (DefaultPlatform.getDefault().getScreenWidth() - width) / 2;
      int y = (DefaultPlatform.getDefault().getScreenHeight() - height) / 2;
      if (this.anchorX > 0) {
         x = this.anchorX - width / 2;
      }

      if (this.anchorY > 0) {
         y = this.anchorY - height / 2;
      }

      // keep the dialog at least 10 pixels inside the screen
      if (x < 10) {
         x = 10;
      }

      if (x + width > DefaultPlatform.getDefault().getScreenWidth()) {
         x = DefaultPlatform.getDefault().getScreenWidth() - width - 10;
      }

      if (y < 10) {
         y = 10;
      }

      if (y + height > DefaultPlatform.getDefault().getScreenHeight()) {
         y = DefaultPlatform.getDefault().getScreenHeight() - height - 10;
      }

      super.setBounds(x, y, width, height);
      super.setBackgroundColor(0);
      super.setAnimationType(TRANSITION_CENTER_CLEAR);
      super.setTint(0.8F);
      super.setFastFade();
      super.setSlowSpeed();
      super.setModal();
      super.setFramePainter(new ProgressPainter(this));
      Container background = new Container();
      background.setBounds(0, 0, super.getWidth(), super.getHeight());
      super.getContentPane().add(background);
      // centerY is the middle of the area above the 60-pixel button row, moved down 10. The circle
      // button sits on it and the source button's bottom edge is 140 above it. The list buttons
      // are 165 to the left and right and 85 below.
      int centerX = super.getContentPane().getWidth() / 2;
      int centerY = (super.getContentPane().getHeight() - 60) / 2;
      centerY += 10;
      ActionButton button = new ActionButton();
      button.setBounds(centerX - this.circleBg.getWidth() / 2, centerY - this.circleBg.getWidth() / 2, this.circleBg.getWidth(), this.circleBg.getHeight());
      button.setPainter(this.containerPainter);
      super.getContentPane().add(button);
      button = new ActionButton();
      button.setBounds(centerX - this.containerBg.getWidth() / 2, centerY - 140 - this.containerBg.getHeight(), this.containerBg.getWidth(), this.containerBg.getHeight());
      button.setPainter(this.itemPainter);
      button.setHandler(this.sourceClick);
      super.getContentPane().add(button);
      button = new ActionButton();
      button.setBounds(centerX - 165 - this.containerBg.getWidth() / 2, centerY + 85 - this.containerBg.getHeight() / 2, this.containerBg.getWidth(), this.containerBg.getHeight());
      button.setPainter(this.listPainter);
      button.setUserData(0);
      button.setHandler(this.listClick);
      super.getContentPane().add(button);
      button = new ActionButton();
      button.setBounds(centerX + 165 - this.containerBg.getWidth() / 2, centerY + 85 - this.containerBg.getHeight() / 2, this.containerBg.getWidth(), this.containerBg.getHeight());
      button.setPainter(this.listPainter);
      button.setUserData(1);
      button.setHandler(this.listClick);
      super.getContentPane().add(button);
      int leftWidth = 150;
      int gap = 30;
      int rightWidth = 150;
      // For a 500-wide pane, cancel starts at (500-330)/2 = 85 and activate at 85+150+30 = 265.
      int buttonX = (super.getContentPane().getWidth() - leftWidth - gap - rightWidth) / 2;
      int buttonY = super.getContentPane().getHeight() - 55;
      button = new ActionButton();
      button.setText("取消");
      button.setBounds(buttonX, buttonY, rightWidth, 55);
      button.setHandler((ActionButtonHandler)(new CancelClickHandler(this)));
      super.getContentPane().add(button);
      buttonX += button.getWidth() + gap;
      button = new ActionButton();
      button.setText("激活");
      button.setBounds(buttonX, buttonY, rightWidth, 55);
      button.setHandler((ActionButtonHandler)(new ActivateClickHandler(this)));
      super.getContentPane().add(button);
      // Asks for the board data on open: the recipe id and board id go in the trailer, and the
      // layer and group id in the body.
      Packet request = Packet.create(12435);
      request.getTrailer().write(this.recipe.getId());
      request.getTrailer().write(this.board.getId());
      request.getBody().write(this.recipe.getLayer());
      request.getBody().write(this.board.getGroupId());
      request.send();
   }

   /**
    * Clearing instance first makes isOpen report false; the three textures loaded in onInit are
    * then released.
    */
   @Override
   public final void cancel() {
      instance = null;
      this.leftBg.release();
      this.containerBg.release();
      this.circleBg.release();
   }
}
