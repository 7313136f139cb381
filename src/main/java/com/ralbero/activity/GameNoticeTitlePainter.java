/*
 * Draws the body text of ActivityData's single announcement into GameNoticePanel's text panel in
 * white at fontSize22, and on the first paint sets that panel's height to the drawn height.
 */
package com.ralbero.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class GameNoticeTitlePainter implements ItemPainter {

	final GameNoticePanel owner;
	
	GameNoticeTitlePainter(GameNoticePanel panel) {
        owner = panel;
    }

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final Font oldFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		// Unlike AnnouncementListPainter, which adds to a running y, this keeps drawText's return
		// value alone, so posY is already a height.
		int posY = renderer.drawText(0xFFFFFF, ActivityData.getInstance().getAnnouncement().getBody(), x, y, width, Alignment.LEFT);
		renderer.setFont(oldFont);
		
		// Size the text panel to the measured text height once
		if (!owner.loaded) {
            owner.loaded = true;
            component.setBounds(5, 5, owner.scrollLayout.getWidth() - 15, posY);
            owner.scrollLayout.addChild(component);
        }
	}
}
