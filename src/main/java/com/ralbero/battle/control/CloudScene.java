/*
 * A full-screen battle scene created on first use. It holds the state that ScenePainter reads and
 * changes every frame: the clouds, the view bob, sway and shake values, ping timing and labels,
 * and the go image. createPanel picks one control panel from the game state's scene type. Most
 * other methods forward to that panel only when it is of the matching class and otherwise do
 * nothing. cancel frees the images and labels and clears the instance, so getInstance then builds
 * a fresh scene.
 */
package com.ralbero.battle.control;

import com.ralbero.game.GameRegistry;
import com.ralbero.geom.Rect;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.client.app.game.world.logic.module.route.RouteManager;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.Widget;
import com.ralbero.e.render.WindowFramePainter;

public final class CloudScene extends AnimatedScreen {
   private static Spell pendingSpell = null;
   private static CloudScene instance = null;
   boolean finishing;
   boolean exiting;
   boolean cloudsVisible;
   Texture goImage;
   /**
    * Started once when timed play runs out and stopped each auto attack interval in scene type 11;
    * it may be null.
    */
   Lifecycle lifecycle;
   boolean started = false;
   FloatingSprite cloud1 = new FloatingSprite(200, 640, 60);
   FloatingSprite cloud2 = new FloatingSprite(150, 600, 30);
   FloatingSprite cloud3 = new FloatingSprite(650, 450, 20);
   FloatingSprite cloud4 = new FloatingSprite(850, 800, 30);
   FloatingSprite cloud5 = new FloatingSprite(720, 440, 100);
   FloatingSprite cloud6 = new FloatingSprite(450, 200, 50);
   FloatingSprite cloud7 = new FloatingSprite(1110, 300, 60);
   FloatingSprite cloud8 = new FloatingSprite(1160, 800, 80);
   FloatingSprite cloud9 = new FloatingSprite(50, 200, 70);
   FloatingSprite cloud10 = new FloatingSprite(1310, 300, 80);
   /**
    * Rotation, bobOffset and their steps are shared by the finish, exit and delayed exit effects,
    * so one effect starts where another left off; the painter flips a step's sign at each bound.
    */
   float rotation = 0.0F;
   boolean showGo = false;
   private boolean busy = false;
   /**
    * The single control panel set by createPanel; it is null until then, so addWidget and tap
    * handling need createPanel first.
    */
   MovableEntity panel = null;
   private WindowFramePainter painter = new ScenePainter(this);
   float bobOffset = 0.0F;
   float bobStep = 0.5F;
   float rotationStep = 0.04F;
   private boolean joystickEnabled = true;
   /**
    * Used only for scene type 11. This is the start of the current 20000 ms window, and it stays 0
    * until the painter first reaches that check.
    */
   long autoAttackTime = 0L;
   int autoAttackInterval = 20000;
   boolean delayedExit = false;
   long delayedExitTime = 0L;
   /**
    * Ping timing in milliseconds: lastPingSent is the painter's last send and replyTime is the
    * last updateLatency. stallStart and stallTime measure how long no reply has arrived.
    */
   long lastPingSent = 0L;
   long latency = 0L;
   long replyTime = 0L;
   long stallStart = 0L;
   long stallTime = 0L;
   /**
    * The painter fills the ping text, which ClockBarPainter also draws. slowWarning is freed and
    * set to null while latency is under 1000 ms, and it is created once latency reaches 30000 ms.
    */
   Cursor pingLabel = DefaultPlatform.getDefault().createText("");
   Cursor slowWarning = DefaultPlatform.getDefault().createText("");

   /**
    * Builds a headerless full-screen window with no close button, an empty container covering it,
    * and touch and drag handlers, and puts the shared facade at rest.
    */
   private CloudScene() {
	  this.setHeaderHeight(0);
	  super.setWindowType((byte)0);
	  super.hideCloseButton();
	  this.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
	  this.setRenderer(this.painter);
	  this.setWindowId(-1);
	  Container frame = new Container();
	  frame.setBounds(0, 0, super.getWidth(), super.getHeight());
	  super.addChild(frame);
	  this.getContentArea().setWidgetListener(new SceneTouchHandler(this));
	  this.setDragHandler(new MapTouchListener(this));
	  GameRegistry.getInstance().getFacade().setOffset(0, 0);
	  GameRegistry.getInstance().getFacade().setRotation(0, 0, 0.0F);
   }

   /**
    * Turns auto mode off, then has every pooled BattleUnit refresh its state, re-reading the pool
    * and its size on each pass.
    */
   public static void stopAll() {
	  BattleListener.getInstance().setAutoMode(false);

	  for(int i = 0; i < ObjectPool.getInstance().getObjects().size(); ++i) {
		 ((BattleUnit)ObjectPool.getInstance().getObjects().elementAt(i)).refreshState();
	  }

   }

   public static CloudScene getInstance() {
	  if(instance == null) {
		 instance = new CloudScene();
	  }

	  return instance;
   }


   /**
    * Kept in a static, so it survives cancel clearing the instance and the next scene still sees
    * it through getPendingSpell.
    */
   public static void setPendingSpell(Spell spell) {

	  pendingSpell = spell;
   }

   // Tells whether the point lies on a child of the content area other than the panel.
   static boolean isOverOtherWidget(CloudScene scene, int x, int y) {
	  boolean hit = false;

	  for(int i = 0; i < getInstance().getContentArea().getChildren().size(); ++i) {
		 Widget widget = (Widget)getInstance().getContentArea().getChildren().elementAt(i);
		 // Edges count as inside, so a widget at x 20 that is 100 wide covers x 20 to 120; the
		 // first widget hit returns at once.
		 if(widget != scene.panel && x >= widget.getPosX() && x <= widget.getPosX() + widget.getWidth() && y >= widget.getPosY()) {
			int top = widget.getPosY();
			if(y <= widget.getHeight() + top) {
			   return true;
			}
		 }
	  }

	  return hit;
   }

   public static boolean checkFacade(byte type, int value) {
	  return GameRegistry.getInstance().getFacade().goToLevel(type, value);
   }

   public static boolean isCreated() {
	  return instance != null;
   }

   static Spell getPendingSpell() {
	  return pendingSpell;
   }

   public final long getLatency() {
	  return this.latency;
   }

   /**
    * Switches the battle listener to auto mode. If the route manager has a next point, the player
    * walks there and gets a NullBattleListener tied to this scene; if not, only the mode changes.
    */
   public final void startPing() {
	  BattleListener.getInstance().setAutoMode(true);
	  short[] point = RouteManager.getInstance().takeNextPoint();
	  if(point != null) {
		 GameManager.getInstance().getPlayerStats().getPlayer().moveTo(point[0], point[1]);
		 GameManager.getInstance().getPlayerStats().getPlayer().setStateListener(new NullBattleListener(this));
	  }

   }

   public final Rect findTopSlot(byte type) {
	  return !(this.panel instanceof ActionPanel)?null:((ActionPanel)this.panel).findTopSlot(type);
   }

   public final Rect findBarSlot(byte type, int index) {
	  return !(this.panel instanceof ActionPanel)?null:((ActionPanel)this.panel).findBarSlot(type, index);
   }

   public final void scrollTopPanel(int offset) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).scrollTopPanel(offset);
	  }

   }

   /**
    * Round trip from the given send time to now, e.g. sent at 1000 and handled at 1080 gives 80
    * ms; this overwrites any larger stall value the painter stored.
    */
   final void updateLatency(long sentTime) {
	  this.replyTime = System.currentTimeMillis();
	  this.latency = this.replyTime - sentTime;
   }

   public final void setLifecycle(Lifecycle lifecycle) {
	  this.lifecycle = lifecycle;
   }

   /**
    * On an ActionPanel this calls removeFromSlotPanel and on a ChatScreen addToLeftDrawer; any
    * other panel ignores the icon.
    */
   final void addPoolSprite(RemindIcon remindIcon) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).removeFromSlotPanel(remindIcon);
	  } else if(this.panel instanceof ChatScreen) {
		 ((ChatScreen)this.panel).addToLeftDrawer(remindIcon);
	  }

   }

   final void insertPoolSprite(RemindIcon remindIcon, int index) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).queueCard(remindIcon, index);
	  } else if(this.panel instanceof ChatScreen) {
		 ((ChatScreen)this.panel).queueLeft(remindIcon, index);
	  }

   }

   public final void setRemindListener(RemindListener remindListener) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).setListener(remindListener);
	  }

   }

   public final void addWidget(Widget widget) {
	  this.panel.addChild(widget);
   }

   final void drawBackground(Renderer renderer, int x, int y) {
	  if(this.panel instanceof SkillHotkeyPanel) {
		 ((SkillHotkeyPanel)this.panel).drawBackground(renderer, x, y);
	  }

   }

   public final void setJoystickEnabled(boolean enabled) {
	  this.joystickEnabled = enabled;
   }

   @Override
   public final void onInit() {
	  GameRegistry.getInstance().getFacade().setJoystickImages("/images/fw/joystick_1.png", "/images/fw/joystick_2.png");
	  GameRegistry.getInstance().getFacade().setJoystickEnabled(this.joystickEnabled);
	  if(GameManager.getInstance().getState().isTiming()) {
		 this.goImage = DefaultPlatform.getDefault().loadImage("/images/fw/go.png");
	  }

   }

   public final void setBarIndex(int index) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).setBarIndex(index);
	  }

   }

   final void addReserveSprite(RemindIcon remindIcon) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).addToTopPanel(remindIcon);
	  }

   }

   /**
    * The index is narrowed to a byte, so values outside -128 to 127 wrap, e.g. 200 becomes -56.
    */
   final void insertReserveSprite(RemindIcon remindIcon, int index) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).removeFromTopPanel(remindIcon, (byte)index);
	  }

   }

   public final void setHotkeyPanelActive(boolean active) {
	  if(this.panel instanceof SkillHotkeyPanel) {
		 ((SkillHotkeyPanel)this.panel).setActive2(active);
	  }

   }

   @Override
   public final void cancel() {
	  // The go image and warning may be absent, so they are freed only when set; the ping label is
	  // freed and the instance cleared in every call.
	  if(this.goImage != null) {
		 this.goImage.dispose();
		 this.goImage = null;
	  }

	  this.pingLabel.dispose();
	  if(this.slowWarning != null) {
		 this.slowWarning.dispose();
		 this.slowWarning = null;
	  }

	  instance = null;
   }

   final void addStandbySprite(RemindIcon remindIcon) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).removeFromListPanel(remindIcon);
	  } else if(this.panel instanceof ChatScreen) {
		 ((ChatScreen)this.panel).addToBottomDrawer(remindIcon);
	  }

   }

   final void insertStandbySprite(RemindIcon remindIcon, int index) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).queueListCard(remindIcon, index);
	  } else if(this.panel instanceof ChatScreen) {
		 ((ChatScreen)this.panel).queueBottom(remindIcon, index);
	  }

   }

   final void setShowGo(boolean show) {
	  this.showGo = show;
   }

   final void addActiveSprite(RemindIcon remindIcon) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).removeFromBarPanel(remindIcon);
	  }

   }

   final void insertActiveSprite(RemindIcon remindIcon, int index) {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).addToBarPanel(remindIcon, index);
	  }

   }

   @Override
   public final void setActive(boolean active) {
	  super.setActive(active);
   }

   @Override
   public final void start() {
	  super.start();
   }

   public final void createPanel() {
	  // Scene types 1, 2 and 7 get an ActionPanel and 9 a ChatScreen; any other type, for example
	  // 11, gets a SkillHotkeyPanel.
	  if(GameManager.getInstance().getState().getSceneType() != 2 && GameManager.getInstance().getState().getSceneType() != 1) {
		 if(GameManager.getInstance().getState().getSceneType() == 7) {
			this.panel = new ActionPanel(super.getContentArea());
		 } else if(GameManager.getInstance().getState().getSceneType() == 9) {
			this.panel = new ChatScreen(super.getContentArea());
		 } else {
			this.panel = new SkillHotkeyPanel();
		 }
	  } else {
		 this.panel = new ActionPanel(super.getContentArea());
	  }

	  this.getContentArea().addChild(this.panel);

	  // Map 110000 turns off the joystick flag that onInit reads and leaves the panel interactive;
	  // on other maps, a status above 0 makes the panel non-interactive.
	  if(GameManager.getInstance().getState().getMapId() == 110000) {
		 this.joystickEnabled = false;
	  } else if(GameManager.getInstance().getState().getStatus() > 0) {

		 this.panel.setInteractive(false);
	  }

   }

   public final void updatePanel() {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).startClosing();
	  }

   }

   final void clearSpellCombos() {
	  if(this.panel instanceof SkillHotkeyPanel) {
		 SpellManager.getInstance().clearCombos();
	  }

   }

   final void updateHotkeyPanel() {
	  if(this.panel instanceof SkillHotkeyPanel) {
		 ((SkillHotkeyPanel)this.panel).resetKeyBuffer();
	  }

   }

   public final boolean isBusy() {
	  return this.busy;
   }

   public final void setBusy(boolean busy) {
	  this.busy = busy;
   }

   /**
    * Puts the shared facade's offset and rotation back to rest, as the constructor does.
    */
   public final void resetPosition() {
	  GameRegistry.getInstance().getFacade().setOffset(0, 0);
	  GameRegistry.getInstance().getFacade().setRotation(0, 0, 0.0F);
   }

   public final boolean isNotActionPanel() {
	  return !(this.panel instanceof ActionPanel);
   }

   public final void markPanelReady() {
	  if(this.panel instanceof ActionPanel) {
		 ((ActionPanel)this.panel).markReady();
	  }

   }

   final void addComboButton() {
	  if(this.panel instanceof SkillHotkeyPanel) {
		 ((SkillHotkeyPanel)this.panel).addComboButton();
	  }

   }

   /**
    * These flags are read by the painter every frame. cloudsVisible draws the cloud background;
    * clearEffects drops the bob, sway and shake.
    */
   public final void showClouds() {
	  this.cloudsVisible = true;
   }

   public final void setCloudVisible(boolean visible) {
	  this.cloudsVisible = visible;
   }

   /**
    * With all three flags off, the painter puts rotation and offset back to zero on its next
    * frame.
    */
   public final void clearEffects() {
	  this.finishing = false;
	  this.exiting = false;
	  this.delayedExit = false;
   }

   public final void requestExit() {
	  this.exiting = true;
   }

   public final void requestFinish() {
	  this.finishing = true;
   }

   /**
    * The painter shakes the view for 300 ms from this timestamp, then resets it and clears the
    * flag.
    */
   public final void requestDelayedExit() {
	  this.delayedExit = true;
	  this.delayedExitTime = System.currentTimeMillis();
   }

   public final Cursor getPingLabel() {
	  return this.pingLabel;
   }
}
