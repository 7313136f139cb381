/*
 * Builds the shared formula window and asks the server for its formula data. The window has one
 * main slot for the selected ingredient, one slot for the target item, three recipe slots and a
 * compound button. Painters and click handlers are made once in the constructor and read the
 * shared CompoundManager state, and the textures they draw load in onInit. The source and target
 * ids are read only in onInit, so they must be set before it. cancel clears the shared state and
 * the instance together.
 */
package com.ralbero.compound;

import com.ralbero.app.net.Packet;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.WindowHeaderRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Formula window built lazily as one shared instance; isOpen reports whether it exists.
 */
public final class CompoundWindow extends AnimatedScreen {
   public static final boolean isOpen() {
      return instance != null;
   }

   /**
    * A positive value makes onInit request data for this source and skip the target request.
    */
   public final void setSourceId(int sourceId) {
      this.sourceId = sourceId;
   }

   /**
    * A positive value makes onInit place the window beside an open item card and request data for
    * this target, unless a source id is also positive.
    */
   public final void setTargetId(short targetId) {
      this.targetId = targetId;
   }

   @Override
   public final void onInit() {
      this.compoundPanel = new WindowHeaderRenderer();
      this.containerBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/compoundv2/compound_container_bg.png");
      this.moneyBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/compoundv2/compound_money_bg.png");
      this.windowBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/compoundv2/compound_window_bg.png");
      this.lineBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/compoundv2/compound_line.png");
      // The default position centres the 500 by 600 window; e.g. a 1280 by 720 screen gives x 390
      // and y 60.
      int x = (DefaultPlatform.getDefault().getScreenWidth() - 500) / 2;
      int y = (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2;
      // Opened for a target item while its card is shown: sit to the right of the card
      if(this.targetId > 0 && ChoiceDialog.isOpen()) {
         x = ChoiceDialog.getInstance().getX() + ChoiceDialog.getInstance().getWidth() + 20;
         y = ChoiceDialog.getInstance().getY();
         // If the window would come within 10 px of the right screen edge, it is pinned there and
         // the card is moved relative to the new x; e.g. screen width 1280 gives x 770.
         if(x + 500 > DefaultPlatform.getDefault().getScreenWidth() - 10) {
            x = DefaultPlatform.getDefault().getScreenWidth() - 10 - 500;
            ChoiceDialog.getInstance().moveBy(x - 20 - ChoiceDialog.getInstance().getWidth(), y);
         }
      }

      this.setTitle("合成公式");
      this.setBounds(x, y, 500, 600);
      this.windowX = x;
      this.windowY = (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2;
      this.setRenderer(new CompoundRenderer(this));
      this.setTint(0.5F);
      this.setAnimation(TRANSITION_CENTER_CLEAR);
      this.setModal();
      Container background = new Container();
      background.setBounds(0, 0, this.getWidth(), this.getHeight());
      this.getContentArea().addChild(background);
      // Slots are centred horizontally and sized from the container background image, so that
      // image must be loaded before this point.
      int slotX = (this.getContentArea().getWidth() - this.containerBgImage.getWidth()) / 2;
      ActionButton button = new ActionButton();
      button.setBounds(slotX, 10, this.containerBgImage.getWidth(), this.containerBgImage.getHeight());
      button.setButtonPainter(this.mainSlotPainter);
      button.setHandler(this.compoundClickHandler);
      this.getContentArea().addChild(button);
      // Rows stack downward: the main slot at y 10, the target slot one slot height plus 60 below
      // that, and the recipe row a further slot height plus 50 down; e.g. a slot height of 100
      // gives y 10, 160 and 310.
      int rowY = button.getHeight() + 50 + 10;
      button = new ActionButton();
      button.setBounds(slotX, rowY, this.containerBgImage.getWidth(), this.containerBgImage.getHeight());
      button.setButtonPainter(this.selectedSlotPainter);
      button.setHandler(this.ensureClickHandler);
      // The target item is taken from the shared state once, at layout time.
      button.setUserData(CompoundManager.getInstance().getState().getTarget());
      this.getContentArea().addChild(button);
      rowY += button.getHeight() + 50;
      button = new ActionButton();
      // The three recipe buttons carry the indexes 0, 1 and 2, which ListSlotPainter uses to pick
      // a recipe entry; they sit left, centre and right with 70 px gaps.
      button.setBounds(slotX - 70 - this.containerBgImage.getWidth(), rowY, this.containerBgImage.getWidth(), this.containerBgImage.getHeight());
      button.setUserData(Integer.valueOf(0));
      button.setButtonPainter(this.listSlotPainter);
      button.setHandler(this.slotClickHandler);
      this.getContentArea().addChild(button);
      button = new ActionButton();
      button.setBounds(slotX, rowY, this.containerBgImage.getWidth(), this.containerBgImage.getHeight());
      button.setUserData(Integer.valueOf(1));
      button.setButtonPainter(this.listSlotPainter);
      button.setHandler(this.slotClickHandler);
      this.getContentArea().addChild(button);
      button = new ActionButton();
      button.setBounds(slotX + this.containerBgImage.getWidth() + 70, rowY, this.containerBgImage.getWidth(), this.containerBgImage.getHeight());
      button.setUserData(Integer.valueOf(2));
      button.setButtonPainter(this.listSlotPainter);
      button.setHandler(this.slotClickHandler);
      this.getContentArea().addChild(button);
      // The compound button spans the content width less 10 px margins and sits 10 px above the
      // bottom.
      int compoundY = this.getContentArea().getHeight() - 60 - 10;
      button = new ActionButton();
      button.setText("合成");
      button.setBounds(10, compoundY, this.getContentArea().getWidth() - 20, 60);
      button.setHandler(new CompoundActionHandler(this));
      this.getContentArea().addChild(button);
      Packet packet;
      // Only one request is sent: a source id beats a target id, and when neither is positive
      // nothing is requested.
      if(this.sourceId > 0) {
         packet = Packet.create(12888);
         packet.getTrailer().writeInt(this.sourceId);
         packet.send();
      } else if(this.targetId > 0) {
         packet = Packet.create(12613);
         packet.getTrailer().writeShort(this.targetId);
         packet.send();
      }

   }

   @Override
   public final void cancel() {
      // The instance is cleared first, so a later getInstance builds a new window even if a
      // release below throws.
      instance = null;
      // Shared compound state is cleared so that a reopened window starts empty.
      CompoundManager.getInstance().getState().clear();
      this.compoundPanel.dispose();
      this.containerBgImage.release();
      this.moneyBgImage.release();
      this.windowBgImage.release();
      this.lineBgImage.release();
      // Lets the open item card restore its position, matching the repositioning onInit does when
      // the window is opened for a target.
      if(this.targetId > 0 && ChoiceDialog.isOpen()) {
         ChoiceDialog.getInstance().restorePosition();
      }

   }

   // Shows the item card left of this window; without room there, this window moves right
   final void showItemDetail(ItemCard item) {
      // E.g. window x 400 gives leftX -90, so the card stays at x 10 and the window is moved;
      // window x 600 gives the card x 110.
      int cardX = 10;
      int leftX = super.getX() - 10 - 480;
      if(leftX < 10) {
         super.moveBy(500, super.getY());
      } else {
         cardX = leftX;
      }

      ChoiceDialog.getInstance().openSimple(item, cardX, super.getY(), (byte)0, null, null).start();
      ChoiceDialog.getInstance().fadeOut();
   }

   /**
    * Opens the card at the slot centre that a painter last stored on the ingredient; its one
    * button hands off to OpenPathAction.
    */
   final void showIngredientSource(CompoundIngredient ingredient) {
      ChoiceDialog.getInstance().openSimple(ingredient.getItem(), ingredient.getPosX(), ingredient.getPosY(), (byte)1, new String[]{"获取途径"}, new ActionButtonHandler[]{new OpenPathAction(this, ingredient)}).start();
   }

   /**
    * Each handler and painter keeps this window so it can read the textures loaded in onInit.
    */
   private CompoundWindow() {
      this.mainSlotPainter = new MainSlotPainter(this);
      this.compoundClickHandler = new CompoundClickAction(this);
      this.selectedSlotPainter = new SelectedSlotPainter(this);
      this.listSlotPainter = new ListSlotPainter(this);
      this.slotClickHandler = new RecipeSelectHandler(this);
      this.ensureClickHandler = new ResultSelectHandler(this);
   }

   /**
    * Builds the window on first use; after cancel clears the instance, the next call builds a
    * fresh one.
    */
   public static CompoundWindow getInstance() {
      if(instance == null) {
         instance = new CompoundWindow();
      }

      return instance;
   }

   private static CompoundWindow instance;
   /**
    * Loaded in onInit and released in cancel; the slot painters draw it and take the slot size
    * from it.
    */
   Texture containerBgImage;
   Texture moneyBgImage;
   Texture windowBgImage;
   Texture lineBgImage;
   int sourceId;
   short targetId;
   WindowHeaderRenderer compoundPanel;
   private int windowX;
   private int windowY;
   private ButtonPainter mainSlotPainter;
   ActionButtonHandler compoundClickHandler;
   private ButtonPainter selectedSlotPainter;
   private ButtonPainter listSlotPainter;
   ActionButtonHandler slotClickHandler;
   ActionButtonHandler ensureClickHandler;
}
