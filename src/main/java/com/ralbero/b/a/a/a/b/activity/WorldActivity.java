/*
 * Runs the world activity window. onInit loads five textures, centres a 1180 by 630 modal, shows a
 * loading overlay and requests the activity list with packet 16896. buildActivityList replaces the
 * overlay with an ItemPicker holding one page per catalog group, and adds arrow buttons when there
 * is more than one group. Each entry gets a detail button and a status button whose painters read
 * this window's textures and whose handlers may dismiss it. cancel disposes the textures, resets
 * the catalog and clears the singleton, so the next getInstance builds a new window.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Iterator;
import java.util.Vector;

/**
 * Modal window that lists activity groups. Only one instance exists at a time, reached through
 * getInstance and cleared by cancel.
 */
public final class WorldActivity
   extends AnimatedScreen
{
	   /**
	    * Null means no window exists.
	    */
	   private static WorldActivity instance;
	   /**
	    * Holds the loading overlay first, then the picker; it is reset on each build.
	    */
	   private Container listPanel = new Container();
	   /**
	    * Holds the page arrows.
	    */
	   private Container navPanel = new Container();

	   /**
	    * These are package visible so the painter classes can read them. All are null before
	    * onInit and after cancel.
	    */
	   Texture bgFrame;
	   Texture leftButton;
	   Texture rightButton;
	   Texture panelBg;
	   Texture joinButton;

	   public static WorldActivity getInstance()
	   {
	     if (instance == null) {
	       instance = new WorldActivity();
	     }
	     return instance;
	   }

	   /**
	    * True only between the first getInstance and the next cancel.
	    */
	   public static boolean isOpen() {
	     return instance != null;
	   }

	   @Override
	   public final void cancel()
	   {
	     // Requires onInit to have loaded all five textures; a null one would throw here.
	     bgFrame.dispose();
	     leftButton.dispose();
	     rightButton.dispose();
	     panelBg.dispose();
	     joinButton.dispose();

	     ActivityCatalog.getInstance().reset();

	     panelBg = null;
	     rightButton = null;
	     leftButton = null;
	     bgFrame = null;

	     joinButton = null;
	     // The singleton is cleared last, which makes isOpen false and lets getInstance create a
	     // new window.
	     instance = null;
	   }

	   @Override
	   public final void onInit()
	   {
	     // Every texture is loaded before buildActivityList measures bgFrame and the arrows.
	     bgFrame = DefaultPlatform.getDefault().loadTexture("/images/ui/share/bgframe.png");
	    leftButton = DefaultPlatform.getDefault().loadTexture("/images/ui/gworldActivity/left_btn.png");
	     rightButton = DefaultPlatform.getDefault().loadTexture("/images/ui/gworldActivity/right_btn.png");
	     panelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/share/panel_bg1.png");
	     joinButton = DefaultPlatform.getDefault().loadTexture("/images/ui/gworldActivity/btn.png");

	     super.setTitle("世界活动");
	     // Centres the window: on a 1280 by 720 screen, x = (1280 - 1180) / 2 = 50 and y = (720 -
	     // 630) / 2 = 45.
	     super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1180) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 630) / 2, 1180, 630);

	     super.setModal();
	     super.setTint(0.5F);

	     this.listPanel.setBounds(8, 5, super.getContentArea().getWidth() - 20, super.getContentArea().getHeight() + 10);

	     super.getContentArea().addChild(listPanel);

	     // Placeholder until buildActivityList runs, which resets listPanel before adding the
	     // picker.
	     LoadingOverlay ld = new LoadingOverlay();
	     ld.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());

	     this.listPanel.addChild(ld);

	     this.listPanel.setPainter(new BackgroundPainter(this));

	     // navPanel spans the whole window, raised 15, so the arrow positions are computed from
	     // the window size.
	     navPanel.setBounds(0, -15, super.getWidth(), super.getHeight());
	     super.addChild(navPanel);
	     // Sent last, after every panel that buildActivityList fills or positions against is
	     // attached.
	     Packet.create(16896).send();
	   }

	   /**
	    * Builds the picker from ActivityCatalog groups. Needs the textures loaded in onInit,
	    * since entry and arrow sizes come from them.
	    */
	   public final void buildActivityList()
	   {
	     // Both panels are reset first, so a second call replaces the overlay, old pages and
	     // arrows instead of stacking them.
	     this.listPanel.reset();
	     this.navPanel.reset();

	     ItemPicker picker = new ItemPicker();
	     picker.setBounds(15, 15, super.getContentArea().getWidth() - 30, super.getContentArea().getHeight());
	     this.listPanel.addChild(picker);

	     // one picker page per activity group, its entries laid out side by side
	     Vector activities = ActivityCatalog.getInstance().getGroups();
	     for (Iterator groupsIter = activities.iterator(); groupsIter.hasNext(); ) { 
	        TaskGroupList group = (TaskGroupList)groupsIter.next();
	       Vector items = group.getItems();

	       Container entriesPage = new Container();
	       entriesPage.setBounds(0, 0, picker.getWidth(), picker.getHeight());
	       // Cards start 10 in and step by card width plus 30: with a 300-wide bgFrame, x is 10,
	       // 340, 670.
	       int entryPosX = 10;
	       for (Iterator itemsIter2 = items.iterator(); itemsIter2.hasNext(); ){
	          ActivityTask entry = (ActivityTask)itemsIter2.next();
	         Container entryScreen = new Container();
	         // The card is as wide as bgFrame and as tall as the page; y of -20 lifts it above the
	         // page top.
	         entryScreen.setBounds(entryPosX, -20, bgFrame.getWidth(), entriesPage.getHeight());
	        ActionButton detailPanel = new ActionButton();
	         // The detail button is as tall as bgFrame, so EntryItemRenderer draws the frame at
	         // its own size vertically.
	         detailPanel.setBounds(0, 0, entryScreen.getWidth(), bgFrame.getHeight());
	         detailPanel.setPainter(new EntryItemRenderer(this, entry));
	         // NoOpFrameListener ignores press feedback, and EnterClickListener does the routing.
	         detailPanel.setListener(new NoOpFrameListener(this));
	         detailPanel.setHandler(new EnterClickListener(this, entry));
	         entryScreen.addChild(detailPanel);

	         // The status button overlaps the detail button's bottom by 5: with a 500-tall frame
	         // it starts at y 495.
	         int nextY = 0 + detailPanel.getHeight() - 5;
	         ActionButton statusButton = new ActionButton();
	         statusButton.setSelectable(true);
	         // Centred 170 by 60: a 300-wide card gives x (300 - 170) / 2 = 65.
	         statusButton.setBounds((entryScreen.getWidth() - 170) / 2, nextY, 170, 60);
	        // Types 1 and 3 show a disabled button, and only type 2 is joinable. Any other value
	        // leaves the text unset, which JoinButtonRenderer draws grayed.
	        if (entry.getRepeatType() == 1) {
	           statusButton.setText("时间未到");
	           statusButton.setDisabled(true);
	         } else if (entry.getRepeatType() == 2) {
	           statusButton.setText("立即参加");
	         } else if (entry.getRepeatType() == 3) {
	           statusButton.setText("明日继续");
	           statusButton.setDisabled(true);
	         }
	         statusButton.setPainter(new JoinButtonRenderer(this));

	         // Unlike the detail button's handler, this one closes the window after any limit.
	         statusButton.setHandler(new EntryClickListener(this, entry));

	         entryScreen.addChild(statusButton);

	         entriesPage.addChild(entryScreen);

	         entryPosX = entryScreen.getWidth() + 30 + entryPosX;
	       }

	       // Catalog group order gives page order, which the arrows step through by index.
	       picker.addChild(entriesPage);
	     }

	     // With zero or one group, no arrow buttons are added.
	     if (activities.size() > 1)
	     {
	        ActionButton nextButton = new ActionButton();
	         // The right arrow sits 15 past the right edge less its width, centred vertically and
	         // then raised 40: a 630-tall navPanel and a 100-tall arrow give (630 - 100) / 2 - 40
	         // = 225.
	         nextButton.setBounds(navPanel.getWidth() - rightButton.getWidth() + 15, (navPanel.getHeight() - rightButton.getHeight()) / 2 - 40, rightButton.getWidth(), rightButton.getHeight());
	         // Both arrows share the picker and the groups vector, whose size bounds the index.
	         nextButton.setPainter(new RightArrowRenderer(this, picker, activities));
	         nextButton.setHandler(new RightArrowClickListener(this, picker, activities));
	         navPanel.addChild(nextButton);

	        ActionButton prevButton = new ActionButton();
	         // The left arrow's x is -16, and LeftArrowRenderer shifts its drawing a further 7
	         // left.
	         prevButton.setBounds(-7 - 9, (navPanel.getHeight() - leftButton.getHeight()) / 2 - 40, leftButton.getWidth(), leftButton.getHeight());
	         prevButton.setPainter(new LeftArrowRenderer(this, picker));
	         prevButton.setHandler(new LeftArrowClickListener(this, picker));
	         navPanel.addChild(prevButton);
	     }
	   }
}
