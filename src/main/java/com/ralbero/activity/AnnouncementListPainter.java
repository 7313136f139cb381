/*
 * Paints every announcement from ActivityData into the scrolling text panel of AnnouncementPanel,
 * one under another, and on the first paint resizes that panel to the total height drawn.
 */
package com.ralbero.activity;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class AnnouncementListPainter implements ItemPainter {
	
	final AnnouncementPanel owner;
	
	AnnouncementListPainter(AnnouncementPanel panel) {
        owner = panel;
    }

	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean bln, Container component) {
		final Font oldFont = renderer.getFont();
		// Running y position; the value each drawText call returns is added to it as the drawn
		// height.
		int posY = y;
		for (int i=0; i<ActivityData.getInstance().getAnnouncements().size(); i++) {
			final Announcement current = (Announcement)ActivityData.getInstance().getAnnouncements().elementAt(i);
			
			renderer.setFont(GameResources.fontSize22);
			posY += renderer.drawText(0xFFFFAD, current.getTitle(), x, posY, width, Alignment.LEFT);
	        renderer.setFont(GameResources.fontSize20);
			// The body is indented 40 px and narrowed by the same amount, and 10 px of space
			// follows each announcement.
			posY += (renderer.drawText(0xCFD1D0, current.getBody(), x+40, posY, width-40, Alignment.LEFT) + 10);
		}
		// Restores the caller's font so that later painters are not affected by the sizes set
		// here.
		renderer.setFont(oldFont);
		// Size the text panel to the measured text height once
		if (!owner.loaded) {
            owner.loaded = true;
            // posY - y is the total drawn height; for example, two announcements of 30 + 60 px
            // give 2 × (90 + 10) = 200.
            component.setBounds(5, 5, owner.scrollLayout.getWidth() - 15, posY - y);
            owner.scrollLayout.addChild(component);
        }
	}

}
