/*
 * Builds the list tab as a framed panel. The constructor loads the border textures and sets
 * AnnouncementPanelPainter to draw the frame and title. layout() must run after the panel's bounds
 * are set, because it sizes its children from getWidth and getHeight. Inside the frame it nests a
 * background container, a scroll panel and a text panel painted by AnnouncementListPainter.
 */
package com.ralbero.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.panel.Panel1Renderer;

public final class AnnouncementPanel extends Container{
	/**
	 * Set by AnnouncementListPainter on its first paint so that the text panel is resized only
	 * once.
	 */
	boolean         loaded;
	/**
	 * Shared by AnnouncementPanelPainter for the outer background and by the inner container
	 * below.
	 */
	Panel1Renderer      content;
	Texture        topBorder;
	Texture        bottomBorder;
	ScrollPanel      scrollLayout;
	Container         textPanel;
	Cursor title;

	public AnnouncementPanel() {
        loaded = false;
        content = new Panel1Renderer();
        topBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/actbroder01.png");
        bottomBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/actbroder02.png");
        scrollLayout = new ScrollPanel();
        textPanel = new Container();
        this.title = DefaultPlatform.getDefault().createCursor("活动公告");

        super.setPainter(new AnnouncementPanelPainter(this));
    }
	
	@Override
	public final void release() {
        this.topBorder.dispose();
        this.bottomBorder.dispose();
    }
	
	final void layout() {
        final Container tpc = new Container();
        // Insets 30 px left, right and bottom and 70 px at the top for the title; a 600 by 500
        // panel gives a 540 by 400 box at (30, 70).
        tpc.setBounds(30, 70, super.getWidth() - 30 * 2, super.getHeight() - 70 - 30);
        tpc.setForceRedraw(true);
        tpc.setPainter(this.content);
        super.addChild(tpc);
        this.scrollLayout.setBounds(5, 5, tpc.getWidth() - 5 * 2, tpc.getHeight() - 5 * 2);
        this.scrollLayout.setDirection((byte)1);
        tpc.addChild(this.scrollLayout);
        // 800 is only a starting height; AnnouncementListPainter replaces it with the measured
        // text height on the first paint.
        this.textPanel.setBounds(5, 5, this.scrollLayout.getWidth() - 15, 800);
        this.textPanel.setPainter(new AnnouncementListPainter(this));
        this.scrollLayout.addChild(this.textPanel);
    }
}
