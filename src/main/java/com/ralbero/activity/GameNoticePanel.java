/*
 * Builds the game notice tab in the same nested way as AnnouncementPanel. GameNoticePainter draws
 * the frame, the title and the date, and GameNoticeTitlePainter draws the body into the scrolling
 * text panel. layout() depends on the panel's bounds already being set, as TabSelectListener does
 * before calling it.
 */
package com.ralbero.activity;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.panel.Panel1Renderer;

public final class GameNoticePanel extends Container{
	/**
	 * Set by GameNoticeTitlePainter so that the text panel is resized on its first paint only.
	 */
	boolean         loaded;
	Panel1Renderer      content;
	Texture        topBorder;
	Texture        bottomBorder;
	ScrollPanel      scrollLayout;
	Container         textPanel;

	public GameNoticePanel() {
        loaded = false;
        content = new Panel1Renderer();
        topBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/actbroder01.png");
        bottomBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/actbroder02.png");
        scrollLayout = new ScrollPanel();
        textPanel = new Container();

        super.setPainter(new GameNoticePainter(this));
    }
	
	@Override
	public final void release() {
        this.topBorder.dispose();
        this.bottomBorder.dispose();
    }
	
	final void layout() {
        final Container tpc = new Container();
        // The top inset is 90 rather than 70 to leave room for both the title and the date line; a
        // 600 by 500 panel gives a 540 by 380 box at (30, 90).
        tpc.setBounds(30, 90, super.getWidth() - 30 * 2, super.getHeight() - 90 - 30);
        tpc.setForceRedraw(true);
        tpc.setPainter(this.content);
        super.addChild(tpc);
        this.scrollLayout.setBounds(5, 5, tpc.getWidth() - 5 * 2, tpc.getHeight() - 5 * 2);
        this.scrollLayout.setDirection((byte)1);
        tpc.addChild(this.scrollLayout);
        // 800 is replaced by the measured body height on the first paint.
        this.textPanel.setBounds(5, 5, this.scrollLayout.getWidth() - 15, 800);
        this.textPanel.setPainter(new GameNoticeTitlePainter(this));
        this.scrollLayout.addChild(this.textPanel);
    }
}
