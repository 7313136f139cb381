/*
 * Paints the announcement panel only while entries are queued. It draws the background, then each
 * entry's text at its offset, and moves each entry left by the panel's scroll speed on every
 * paint. An entry is removed once it is fully past the left edge.
 */
package com.ralbero.announce;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class AnnounceRenderer implements ItemPainter {
	final AnnouncePanel panel;
	
	
	AnnounceRenderer(AnnouncePanel panel) {
		this.panel = panel;
	}
	
	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container content) {
		if (AnnounceManager.getInstance().getEntries().size() > 0) {
			renderer.drawTexture(this.panel.background, x, y);
			
			// The size is read again on each pass because entries can be removed inside the loop.
			for (int i = 0; i < AnnounceManager.getInstance().getEntries().size(); i++) {
				AnnounceEntry entry = (AnnounceEntry) AnnounceManager.getInstance().getEntries().elementAt(i);
				
				renderer.drawTextAligned(0xffffff, entry.getTexture(), x + entry.getOffsetX(), FrameRenderer.centerTextY(renderer, y, height), 3000, Alignment.LEFT);
				entry.setOffsetX(entry.getOffsetX() - panel.scrollSpeed);
				// drop entries that have scrolled completely out on the left
				if (entry.getOffsetX() + entry.getWidth() < 0) {
					AnnounceManager.getInstance().removeEntry(i);
					
					// Stepping back keeps the entry that moved down into index i from being
					// skipped.
					i--;
				}	
			}
		}
	}
}
