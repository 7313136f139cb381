/*
 * Shows a centred 1000 by 630 modal screen with a scrolling tab list on the left and a content
 * area on the right. onInit loads the two tab textures, builds the list from ActivityData's tab
 * names with ActivityTabRenderer painting rows and TabSelectListener handling selection, then
 * selects a tab. The renderer and the listener read this screen's package-private fields for the
 * textures and the panel to fill. cancel frees the textures and clears the singleton.
 */
package com.ralbero.activity;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.ui.widget.AnimatedScreen;

public final class ActivityCenter extends AnimatedScreen {

	private static ActivityCenter instance;
	
	private ActivityCenter() {
	}
	
	/**
	 * Creates the screen lazily; after cancel sets instance to null, the next call builds a new
	 * screen, which loads its textures again in onInit.
	 */
	public static ActivityCenter getInstance() {
		if (instance == null) {
			instance = new ActivityCenter();
		}
		return instance;
	}

	/**
	 * Package-private so ActivityTabRenderer can read both textures; they stay null until onInit
	 * runs.
	 */
	Texture 		background13 = null;
	Texture 		highlightBackground = null;
	ComboItemPainter        tabRenderer = new ActivityTabRenderer(this);
	/**
	 * Receives the panel that TabSelectListener builds for the chosen tab.
	 */
	Container        tabPanel = new Container();
	
	@Override
	public final void onInit() {
		// Loaded before the list is sized, because tabRenderer.getHeight below reads
		// highlightBackground.
		background13 = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/listbg.png");
		highlightBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/listbg2.png");

		super.setTitle("活动中心");
		// With a 1280 by 720 screen this gives x = 140 and y = 45.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1000) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 630) / 2, 1000, 630);
		super.setModal();
		
		ScrollPanel tabScroll = new ScrollPanel();
		tabScroll.setBounds(0, 0, 300, super.getContentArea().getHeight());
		tabScroll.setForceRedraw(true);
		tabScroll.setDirection((byte) 1);
		
		super.getContentArea().addChild(tabScroll);
		
		ListWidget tabList = new ListWidget();
		// ActivityTabRenderer.getWidth returns 0, so this is the highlight texture height times
		// the tab count; for example, 3 tabs of 80 px give 240.
		tabList.setBounds(5, 5, highlightBackground.getWidth(), (tabRenderer.getHeight() + tabRenderer.getWidth()) * ActivityData.getInstance().getTabNames().size());
		tabList.setItemPainter(tabRenderer);
		tabList.setItems(ActivityData.getInstance().getTabNames());
		tabList.setSelectionListener(new TabSelectListener(this));
		
		tabScroll.addChild(tabList);
		
		// Starts 5 px right of the 300 px tab column and takes the rest of the content width.
		tabPanel.setBounds(tabScroll.getWidth() + 5, 0, super.getContentArea().getWidth() - tabScroll.getWidth() - 5, super.getContentArea().getHeight());

		super.getContentArea().addChild(tabPanel);
		
		// Open the last tab initially
		tabList.selectItem(ActivityData.getInstance().getTabNames().size()-1, true);

		SoundBank.getInstance().play(1003);
	}
	
	@Override
	public final void cancel() {
		background13.dispose();
		highlightBackground.dispose();
		instance = null;
	}
}
